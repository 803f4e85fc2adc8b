package app.chat

import logging.Logger

/**
 * Sealed, so every subclass is known at compile time.
 */
sealed class KeyedItem(
    open val key: String
) {
    init {
        Logger.instance.created()
    }
}
