package app.account

import app.ui.adapter.ComponentItem
import logging.Logger

/**
 * What the purchases screen shows.
 */
sealed class AccountPurchasesState {
    init {
        Logger.created()
    }

    /** Nothing is loading. */
    object Hidden : AccountPurchasesState()

    object Loading : AccountPurchasesState()

    /** The rows of the screen. */
    data class Content(val items: List<ComponentItem>) : AccountPurchasesState()

    data class Error(val message: String) : AccountPurchasesState()
}
