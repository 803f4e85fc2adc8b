package app.account

import app.ui.adapter.ComponentItem
import logging.Logger

/**
 * What the passes screen (memberships, credits and the account balance) shows.
 */
sealed class CreditsState {
    init {
        Logger.created()
    }

    object Loading : CreditsState()

    data class ComponentsUpdated(val components: List<ComponentItem>) : CreditsState()

    data class Message(val message: String) : CreditsState()
}
