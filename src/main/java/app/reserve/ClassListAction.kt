package app.reserve

import logging.Logger

/**
 * What one day's class list tells its state machine.
 */
sealed class ClassListAction {
    init {
        Logger.create()
    }

    /** The last class of page [currentPage] of [maxPage] came into view. */
    data class LastClassReached(val currentPage: Int, val maxPage: Int) : ClassListAction() {
        init {
            Logger.create()
        }
    }

    /** The list started scrolling. */
    object ScrollingStarted : ClassListAction() {
        init {
            Logger.create()
        }
    }

    /** The list came to rest. */
    object ScrollingStopped : ClassListAction() {
        init {
            Logger.create()
        }
    }
}
