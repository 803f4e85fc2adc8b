/*
 * Sealed base for UI messages; its init logs before any subclass init.
 */
package app.chat

import logging.Logger

sealed class UiMessage {
    init {
        Logger.logCreated()
    }
}
