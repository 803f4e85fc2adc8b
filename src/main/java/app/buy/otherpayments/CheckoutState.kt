package app.buy.otherpayments

import com.caldano.gritty.repository.models.Cart
import components.LineItemUi
import logging.Logger

/**
 * What the checkout screen shows. The classes carry CheckoutFragment's names; the companion gives
 * the names CheckoutStateMachine emits them with.
 */
sealed class CheckoutState {
    init {
        Logger.trace()
    }

    /** Nothing loaded yet. */
    object Init : CheckoutState()

    /** Loading, the progress shows. */
    object Loading : CheckoutState()

    /** The cart and the account loaded; the screen then sets Google Pay up. */
    object Success : CheckoutState()

    /**
     * Google Pay set up for the cart ([isEnabled] when it can pay). The payment intent comes as
     * [merchantId] (Stripe publishable key), [gatewayKey] (payment intent id) and
     * [gatewayCurrency] (its client secret), for the country [country]; [errorMessage] tells why
     * it cannot pay.
     */
    data class GooglePayInitialized(
        val isEnabled: Boolean,
        val country: String? = null,
        val merchantId: String? = null,
        val gatewayKey: String? = null,
        val gatewayCurrency: String? = null,
        val errorMessage: String? = null
    ) : CheckoutState()

    /** The checkout could not load. */
    data class Error(val message: String) : CheckoutState()

    /** The cart as it now stands. */
    data class CartUpdated(val cart: Cart) : CheckoutState()

    /** The cart's rows. */
    data class LineItemsUpdated(val lineItems: List<LineItemUi>) : CheckoutState()

    /** The payment method row: its [label], and whether it opens the payment methods ([enabled]). */
    data class PaymentMethodUpdated(val label: String, val enabled: Boolean) : CheckoutState()

    /** Track the checkout for analytics. */
    object TrackCartCheckout : CheckoutState()

    /** The cart is paid. */
    object PurchaseSucceeded : CheckoutState()

    /** The payment is on its way. */
    object ProcessingPurchase : CheckoutState()

    /** The payment did not go through. */
    data class PurchaseFailure(val message: String) : CheckoutState()

    /**
     * The account balance the cart can use: [amount] ([text] as shown), the amount left to pay
     * [label], and whether the balance row shows its limit note ([visible]).
     */
    data class AccountBalanceUpdated(
        val amount: Double,
        val text: String,
        val label: String,
        val visible: Boolean
    ) : CheckoutState()

    /** The pay button's [label] and the [text] below it. */
    data class PrimaryActionState(val label: String, val text: String) : CheckoutState()

    /** A discount or gift card was applied: its [message], and whether to apply the account balance ([checked]). */
    data class OtherPaymentUpdated(val message: String, val checked: Boolean) : CheckoutState()

    /** Loading is over. */
    object HideLoading : CheckoutState()

    /** Google Pay must be set up again (the Google Pay button asked for it). */
    object ResetGooglePay : CheckoutState()

    companion object {
        /** The state machine's name for [ResetGooglePay]. */
        val InitGooglePay: CheckoutState get() = ResetGooglePay

        /** The state machine's name for [Loading]. */
        val ShowLoading: CheckoutState get() = Loading

        /** The state machine's name for [Success]. */
        val Ready: CheckoutState get() = Success

        /** The state machine's name for [ProcessingPurchase]. */
        val PurchaseLoading: CheckoutState get() = ProcessingPurchase

        /** The state machine's name for [PurchaseSucceeded]. */
        val PurchaseSuccess: CheckoutState get() = PurchaseSucceeded

        /**
         * The state machine's state after tracking a purchase that did not go through; the screen
         * only ends its loading.
         */
        val ConfirmPurchase: CheckoutState get() = HideLoading

        /** The state machine's name for [PaymentMethodUpdated]. */
        fun SelectedPaymentMethod(label: String, enabled: Boolean): CheckoutState = PaymentMethodUpdated(label, enabled)

        /** The state machine's name for [CartUpdated]. */
        fun CartLoaded(cart: Cart): CheckoutState = CartUpdated(cart)

        /** The state machine's name for [LineItemsUpdated]. */
        fun LineItems(lineItems: List<LineItemUi>): CheckoutState = LineItemsUpdated(lineItems)

        /** The state machine's name for [Error]. */
        fun LoadError(message: String): CheckoutState = Error(message)

        /** The state machine's name for [PurchaseFailure]. */
        fun PurchaseError(message: String): CheckoutState = PurchaseFailure(message)

        /** The state machine's name for [OtherPaymentUpdated]. */
        fun DiscountApplied(message: String, result: Boolean): CheckoutState = OtherPaymentUpdated(message, result)

        /** The state machine's name for [PrimaryActionState]: the pay button's label and the total below it. */
        fun Totals(leftAmountForDisplay: String, totalAmountForDisplay: String): CheckoutState =
            PrimaryActionState(leftAmountForDisplay, totalAmountForDisplay)

        /** The state machine's name for [AccountBalanceUpdated]. */
        fun AccountBalanceSummary(
            subTotal: Double,
            subTotalForDisplay: String,
            totalAmountForDisplay: String,
            shouldAllowAccountBalance: Boolean
        ): CheckoutState = AccountBalanceUpdated(subTotal, subTotalForDisplay, totalAmountForDisplay, shouldAllowAccountBalance)

        /** The state machine's name for [GooglePayInitialized]. */
        fun GooglePay(
            shouldEnableGooglePayForCreditCard: Boolean,
            countryCode: String? = null,
            clientSecret: String? = null,
            stripePublishableApiKey: String? = null,
            stripePaymentIntentId: String? = null,
            errorMessage: String? = null
        ): CheckoutState = GooglePayInitialized(
            isEnabled = shouldEnableGooglePayForCreditCard,
            country = countryCode,
            merchantId = stripePublishableApiKey,
            gatewayKey = stripePaymentIntentId,
            gatewayCurrency = clientSecret,
            errorMessage = errorMessage
        )
    }
}
