package app.account

import logging.Logger

/**
 * What the purchases screen asks of its state machine.
 */
sealed class AccountPurchasesAction {
    init {
        Logger.created()
    }

    /** The screen opened: load the pending and the completed orders. */
    object Init : AccountPurchasesAction()
}
