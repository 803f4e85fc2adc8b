/*
 * UiMessage holding text; toString prints it as Message(text=...).
 */
package app.chat

import logging.Logger

data class TextMessage(val text: String) : UiMessage() {
    init {
        Logger.logCreated()
    }

    override fun toString(): String = "Message(text=$text)"
}
