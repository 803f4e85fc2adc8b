package app.reserve

import logging.Logger

/**
 * Asks for the page after [currentPage] of the shown day's classes, of [maxPage] pages.
 */
data class LoadNextPageEvent(val currentPage: Int, val maxPage: Int) {
    init {
        Logger.create()
    }

    /** The page to load; -1 when [currentPage] is the last one. */
    val page: Int
        get() = if (currentPage < maxPage) currentPage + 1 else -1
}
