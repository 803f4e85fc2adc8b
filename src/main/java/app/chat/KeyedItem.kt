package app.chat

import logging.Logger

/**
 * Sealed, so every subclass is known at compile time.
 */
sealed class KeyedItem(
    open val key: String,
    val imageId: Int? = null,
) {
    init {
        Logger.instance.created()
    }

    /** The text shown for the event; the key unless the event carries its own message. */
    open val message: String get() = key
}
