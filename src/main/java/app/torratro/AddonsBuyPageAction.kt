package app.torratro

import app.chat.UiMessage
import logging.Logger

/** What the add-ons shop asks of its state machine (AddonsBuyStateMachine.submit). */
sealed class AddonsBuyPageAction {
    init {
        Logger.trace()
    }

    /** The shop is shown ([viewState] is how far it got); load the add-ons and the cart. */
    data class View(val viewState: Any) : AddonsBuyPageAction()

    /** The cart icon was tapped; [isCartEmpty] as the icon showed it. */
    data class CartTapped(val isCartEmpty: Boolean) : AddonsBuyPageAction()
}
