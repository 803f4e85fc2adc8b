package app.ui.components

import logging.Logger

/**
 * Taps on a class card that cannot be booked, which the schedule answers with a message.
 */
sealed class CacheValue {
    init {
        Logger.create()
    }

    /** The class's booking window has not opened yet. */
    object ClassNotOpen : CacheValue() {
        init {
            Logger.create()
        }
    }

    /** The class was cancelled. */
    object ClassCancelled : CacheValue() {
        init {
            Logger.create()
        }
    }

    companion object {
        /** The card's name for [ClassNotOpen]. */
        val ClosedClassTapped: CacheValue get() = ClassNotOpen

        /** The card's name for [ClassCancelled]. */
        val Loaded: CacheValue get() = ClassCancelled
    }
}
