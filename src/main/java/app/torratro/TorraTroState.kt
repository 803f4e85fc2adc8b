/*
 * Two states the add-ons screen reacts to: a wrapped UiMessage for view updates, or a new add-ons
 * count.
 */
package app.torratro

import app.chat.UiMessage
import logging.Logger

sealed class TorraTroState {
    init {
        Logger.main.created()
    }

    data class View(val viewState: UiMessage) : TorraTroState() {
        init {
            Logger.main.created()
        }
    }

    data class AddonsCountUpdated(val count: Int) : TorraTroState() {
        init {
            Logger.main.created()
        }
    }
}
