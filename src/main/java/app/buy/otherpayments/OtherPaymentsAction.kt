package app.buy.otherpayments

import logging.Logger

/**
 * What the gift card and discount screen asks of its presenter (OtherPaymentsPresenter.dispatch).
 */
sealed class OtherPaymentsAction {
    init {
        Logger.trace()
    }

    /** Redeem the gift card [giftCardCode] into the account balance. */
    data class ApplyGiftCard(val giftCardCode: String) : OtherPaymentsAction()

    /** Apply the discount code [discountCode] to the cart. */
    data class ApplyDiscount(val discountCode: String) : OtherPaymentsAction()

    /** Remove the cart's discount code. */
    object RemoveDiscount : OtherPaymentsAction()

    /** The cart's discount code when the screen opened, null for none. */
    data class SetCurrentDiscount(val code: String?) : OtherPaymentsAction()
}
