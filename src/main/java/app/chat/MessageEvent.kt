package app.chat

import logging.Logger

/** A message to show to the user, sent through the ConflatedMessageChannel relay. */
data class MessageEvent(val message: String) {
    init {
        Logger.created()
    }
}
