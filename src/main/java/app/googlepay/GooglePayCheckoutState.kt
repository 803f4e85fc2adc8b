package app.googlepay

import logging.Logger

/** What the Google Pay button shows (GooglePayCheckoutFragment), as ReserveFeed reports it. */
sealed class GooglePayCheckoutState {
    init {
        Logger.trace()
    }

    /** Waiting for the user. */
    object Init : GooglePayCheckoutState()

    /** Google Pay confirmed; the cart is being paid. */
    object ProcessingPurchase : GooglePayCheckoutState()

    /** The cart is paid. */
    object Success : GooglePayCheckoutState()

    /** Paying the cart failed. */
    data class Error(val message: String) : GooglePayCheckoutState()
}
