package app.googlepay

import logging.Logger

/** What the Google Pay button asks of its state machine (ReserveFeed.dispatch). */
sealed class CheckoutAction {
    init {
        Logger.trace()
    }

    /** Google Pay confirmed the payment: pay the cart [cartId] with it. */
    data class StartPurchase(val cartId: String) : CheckoutAction()

    /** The button left the screen: stop what is running. */
    object Stop : CheckoutAction()
}
