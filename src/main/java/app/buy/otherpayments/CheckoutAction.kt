package app.buy.otherpayments

import logging.Logger

/**
 * What the checkout screen asks of [CheckoutStateMachine.submit]. The classes carry the state
 * machine's names; the companion gives the names CheckoutFragment builds them with.
 */
sealed class CheckoutAction {
    init {
        Logger.trace()
    }

    /** Load the cart, the cards usable at [locationId] and the account balance; [referenceCode] names the flow's source. */
    data class LoadCheckout(val referenceCode: String, val locationId: String) : CheckoutAction()

    /** Pay for the cart at the location [referenceCode], with the account balance if [isChecked]. */
    data class Purchase(val referenceCode: String, val isChecked: Boolean) : CheckoutAction()

    /** Open the gift card and discount screen for the cart of [buyFlowType]. */
    data class AddDiscount(val buyFlowType: BuyFlowType?) : CheckoutAction() {
        /** The name the state machine reads [buyFlowType] by. */
        val shouldHideTitle: BuyFlowType? get() = buyFlowType
    }

    /** Apply the account balance ([isChecked]) or not. */
    data class ApplyAccountBalance(val isChecked: Boolean) : CheckoutAction()

    /** The user left the checkout without paying; [screenName] names the flow's source. */
    data class CloseCart(val screenName: String) : CheckoutAction()

    /** A purchase was confirmed without going through; [screenName] names the flow's source. */
    data class ConfirmPurchase(val screenName: String) : CheckoutAction()

    /** Open the payment methods usable at the location [hostReference]. */
    data class ShowPaymentOptions(val hostReference: String) : CheckoutAction()

    /** Open the cart's agreements for review; back returns to the back stack entry [destination]. */
    data class OpenCartDetails(val shouldHideToolBar: Boolean, val destination: String) : CheckoutAction()

    /**
     * Set Google Pay up for the cart [referenceCode] and its [totalAmount] (a decimal text), with
     * the account balance [accountBalanceAmount] applied if [isChecked].
     */
    data class InitGooglePay(
        val referenceCode: String,
        val totalAmount: String,
        val accountBalanceAmount: String,
        val isChecked: Boolean
    ) : CheckoutAction()

    companion object {
        /** CheckoutFragment's name for [LoadCheckout]: the cart of [locationId], started from [buyFlowType]. */
        fun Start(locationId: String, buyFlowType: String): CheckoutAction =
            LoadCheckout(referenceCode = buyFlowType, locationId = locationId)

        /** CheckoutFragment's name for [Purchase]. */
        fun Submit(locationId: String, isAccountBalanceSwitchChecked: Boolean): CheckoutAction =
            Purchase(referenceCode = locationId, isChecked = isAccountBalanceSwitchChecked)

        /** CheckoutFragment's name for [AddDiscount]. */
        fun GiftCardDiscount(buyFlowType: TorraTroAction): CheckoutAction =
            AddDiscount(buyFlowType.toBuyFlowType())

        /** CheckoutFragment's name for [ApplyAccountBalance]. */
        fun AccountBalanceToggled(isChecked: Boolean): CheckoutAction = ApplyAccountBalance(isChecked)

        /** CheckoutFragment's name for [CloseCart]. */
        fun Finish(source: String): CheckoutAction = CloseCart(source)

        /** CheckoutFragment's name for [ConfirmPurchase]. */
        fun Error(source: String): CheckoutAction = ConfirmPurchase(source)

        /** CheckoutFragment's name for [ShowPaymentOptions]. */
        fun RequestPayment(locationId: String): CheckoutAction = ShowPaymentOptions(locationId)

        /** CheckoutFragment's name for [OpenCartDetails]: the agreements, then back to [destination]. */
        fun Navigate(destination: String): CheckoutAction =
            OpenCartDetails(shouldHideToolBar = false, destination = destination)

        /**
         * CheckoutFragment's name for [InitGooglePay]: the cart [cartId] with its total [subtotal]
         * and [accountBalanceAmount].
         */
        fun Ready(cartId: String?, subtotal: String?, accountBalanceAmount: String?, isChecked: Boolean): CheckoutAction =
            InitGooglePay(
                referenceCode = cartId.orEmpty(),
                totalAmount = subtotal ?: "0.00",
                accountBalanceAmount = accountBalanceAmount ?: "0.00",
                isChecked = isChecked
            )
    }
}
