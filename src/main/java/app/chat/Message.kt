package app.chat

import logging.Logger

/** A message for the screen under the one that sends it, such as "add-on added to your cart". */
data class Message(override val message: String) : KeyedItem(message) {
    init {
        Logger.trace()
    }
}
