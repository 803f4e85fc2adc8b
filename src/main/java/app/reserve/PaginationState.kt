/*
 * Sealed paging states: idle, last class reached with its current and maximum page, or finished,
 * each logging on creation.
 */
package app.reserve

import logging.Logger

sealed class PaginationState {
    init { Logger.log() }
    object Idle : PaginationState() { init { Logger.log() } }
    data class LastClassReached(val currentPage: Int, val maxPage: Int) : PaginationState() { init { Logger.log() } }
    object Finished: PaginationState() { init { Logger.log() } }
}
