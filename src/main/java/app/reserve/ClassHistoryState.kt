package app.reserve

import app.ui.adapter.ComponentItem
import logging.Logger

/**
 * What the reservation-history screen shows.
 */
sealed class ClassHistoryState {
    init {
        Logger.created()
    }

    object Loading : ClassHistoryState()

    /** The rows of the pages loaded so far; [page] of [maxPage] pages is loaded. */
    data class ComponentsUpdated(val components: List<ComponentItem>, val page: Int, val maxPage: Int) : ClassHistoryState()

    data class Message(val message: String) : ClassHistoryState()
}
