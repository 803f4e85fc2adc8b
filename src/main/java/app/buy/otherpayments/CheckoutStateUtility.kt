package app.buy.otherpayments

import android.content.res.Resources
import app.messages.formatCurrency
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CheckoutRequest
import com.caldano.gritty.repository.models.AccountBalance
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.Order
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.flow.Flow
import logging.Logger
import stripe.StripeManager
import kotlin.math.max
import kotlin.math.min

/**
 * The checkout's sums and requests. Where its callers say creditCardAmount they mean the account
 * balance applied to the cart, which the card then does not pay ([getCreditCardAmount]); the card
 * pays the rest of the total.
 */
class CheckoutStateUtility(
    private val resources: Resources,
    private val stripeManager: StripeManager
) {
    init {
        Logger.trace()
    }

    /** The account balance applied to the cart: all of [accountBalance] if [isChecked], else none. */
    fun getCreditCardAmount(isChecked: Boolean, accountBalance: AccountBalance?): Double {
        Logger.trace { "isChecked=$isChecked, accountBalance=$accountBalance" }
        return if (isChecked) max(accountBalance?.appliedAmount ?: 0.0, 0.0) else 0.0
    }

    /**
     * Splits [cartTotal] between the card and the account balance [creditCardAmount]: first the
     * amount the card pays, then the balance used (never more than the total).
     */
    fun calculateTotals(cartTotal: Double, creditCardAmount: Double): Pair<Double, Double> {
        val balanceUsed = min(max(creditCardAmount, 0.0), max(cartTotal, 0.0))
        val cardPays = round(max(cartTotal - balanceUsed, 0.0))
        Logger.trace { "cartTotal=$cartTotal, cardPays=$cardPays, balanceUsed=$balanceUsed" }
        return cardPays to round(balanceUsed)
    }

    /**
     * True when paying needs a card the account does not have yet: something is left for a card
     * to pay, or the cart requires a payment method, and no card is selected.
     */
    fun shouldAddNewCard(isChecked: Boolean, accountBalance: AccountBalance?, cart: Cart, isCreditCardSelected: Boolean): Boolean {
        val cardPays = calculateTotals(cart.total, getCreditCardAmount(isChecked, accountBalance)).first
        val result = !isCreditCardSelected && (cardPays > 0.0 || cart.requiresPaymentMethod)
        Logger.trace { "cardPays=$cardPays, requiresPaymentMethod=${cart.requiresPaymentMethod}, result=$result" }
        return result
    }

    /**
     * The pay button's label and the text under it: "Add a New Card" when a card is needed first,
     * else the amount to pay; the text gives the cart's total.
     */
    fun getTotalsForDisplay(isChecked: Boolean, accountBalance: AccountBalance?, cart: Cart, isCreditCardSelected: Boolean): Pair<String, String> {
        Logger.trace { "isChecked=$isChecked, isCreditCardSelected=$isCreditCardSelected" }
        val cardPays = calculateTotals(cart.total, getCreditCardAmount(isChecked, accountBalance)).first
        val label = if (shouldAddNewCard(isChecked, accountBalance, cart, isCreditCardSelected)) {
            resources.getString(R.string.add_a_new_card)
        } else {
            resources.getString(R.string.pay_amount, formatCurrency(cardPays, currencyCode = cart.currency))
        }
        val text = resources.getString(R.string.order_total, cart.totalAmount)
        return label to text
    }

    /** Pays the card's part of [cartTotal] with the card entered for this purchase only. */
    fun createStripeCheckout(
        cartId: String,
        paymentMethodCreateParams: PaymentMethodCreateParams,
        cartTotal: Double,
        creditCardAmount: Double
    ): Flow<ApiState<Order>> {
        Logger.trace { "cartId=$cartId" }
        val cardPays = calculateTotals(cartTotal, creditCardAmount).first
        return stripeManager.payWithCard(cartId, paymentMethodCreateParams, cartTotal, cardPays)
    }

    /**
     * The request that pays [cartTotal] at [hostReference]: the saved [creditCard] pays what the
     * account balance [creditCardAmount] does not.
     */
    fun buildCheckoutRequest(
        creditCard: CreditCard?,
        cartTotal: Double,
        creditCardAmount: Double,
        hostReference: String
    ): CheckoutRequest {
        val cardPays = calculateTotals(cartTotal, creditCardAmount).first
        Logger.trace { "creditCard=${creditCard?.id}, cartTotal=$cartTotal, cardPays=$cardPays" }
        return CheckoutRequest(
            creditCardId = creditCard?.id?.takeIf { it.isNotEmpty() },
            total = cartTotal,
            creditCardAmount = cardPays,
            hostReference = hostReference
        )
    }

    private fun round(amount: Double): Double = Math.round(amount * 100) / 100.0
}

/** The name CheckoutModule gives the checkout's sums and requests. */
typealias ListStateHolder = CheckoutStateUtility
