package app.buy.otherpayments

import logging.Logger

/**
 * Helpers on [BuyFlowPage] for the code that starts the buy flow.
 */
object BuyFlowPageUtils {

    /**
     * True when the page buys add-ons for a reservation; such flows are started with their own
     * request code, whose success the tabs report as an add-on purchase.
     */
    fun isOtherPayment(buyFlowPage: BuyFlowPage): Boolean {
        Logger.trace { "buyFlowPage=$buyFlowPage" }
        return buyFlowPage.isAddon
    }
}
