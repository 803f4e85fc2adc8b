package app.buy.otherpayments

import logging.Logger

/**
 * Messages on the checkout's line-item relay; each one makes the checkout read the cart anew.
 */
sealed class CheckoutMessage {
    init {
        Logger.trace()
    }

    /** The checkout (re)started. */
    object Reload : CheckoutMessage()

    /** The cart changed elsewhere (a line item, a discount); [version] tells one change from the last. */
    data class CartChanged(val version: Long = System.nanoTime()) : CheckoutMessage()
}
