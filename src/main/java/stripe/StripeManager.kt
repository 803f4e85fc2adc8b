package stripe

import android.content.Intent
import app.api.StripeApi
import app.messages.formatAmount
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.PaymentIntent
import com.caldano.gritty.api.models.StripePaymentForm
import com.caldano.gritty.repository.models.Order
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * Card payments through the studio's Stripe endpoint: payment intents for Google Pay, paying a cart
 * with a card entered for one purchase, and paying it with the payment intent Google Pay confirmed.
 * One per activity, so the intent created for the checkout is the one its Google Pay button pays.
 */
class StripeManager(private val stripeApi: StripeApi) {
    init {
        Logger.trace()
    }

    /** The payment intent created last, which a Google Pay purchase confirms, and what it was asked for. */
    private var paymentIntent: PaymentIntent? = null
    private var paymentIntentForm: StripePaymentForm? = null

    /**
     * Asks for a payment intent of [cartTotal] (a decimal text) for the cart [referenceCode];
     * [creditCardAmount] is the account balance applied beside it.
     */
    fun createPaymentIntent(referenceCode: String, cartTotal: String, creditCardAmount: String): Flow<ApiState<PaymentIntent>> {
        Logger.trace { "referenceCode=$referenceCode, cartTotal=$cartTotal, creditCardAmount=$creditCardAmount" }
        val form = StripePaymentForm(referenceCode = referenceCode, total = cartTotal, creditCardAmount = creditCardAmount)
        return stripeApi.createPaymentIntent(form).onEach { state ->
            if (state is ApiState.Success) {
                paymentIntent = state.model
                paymentIntentForm = form
            }
        }
    }

    /**
     * Pays [amount] of the cart [cartId] (total [cartTotal]) with the card of [paymentMethodCreateParams],
     * entered for this purchase only.
     */
    fun payWithCard(
        cartId: String,
        paymentMethodCreateParams: PaymentMethodCreateParams,
        cartTotal: Double,
        amount: Double
    ): Flow<ApiState<Order>> {
        Logger.trace { "cartId=$cartId, cartTotal=$cartTotal, amount=$amount" }
        return stripeApi.checkout(
            StripePaymentForm(
                cartId = cartId,
                total = formatAmount(cartTotal),
                creditCardAmount = formatAmount(amount),
                paymentMethod = paymentMethodCreateParams.toParamMap()
            )
        )
    }

    /** Pays the cart [cartId] with the payment intent created last, once Google Pay confirmed it. */
    fun payWithPaymentIntent(cartId: String): Flow<ApiState<Order>> {
        Logger.trace { "cartId=$cartId, paymentIntent=$paymentIntent" }
        return stripeApi.checkout(
            StripePaymentForm(
                cartId = cartId,
                total = paymentIntentForm?.total.orEmpty(),
                creditCardAmount = paymentIntentForm?.creditCardAmount.orEmpty(),
                paymentIntentId = paymentIntent?.stripePaymentIntentId
            )
        )
    }

    /**
     * Takes the result of an activity that Stripe started to authenticate a payment; true when
     * [requestCode] is such a request. The app starts none of its own, so no other code is Stripe's.
     */
    fun handleActivityResult(requestCode: Int, data: Intent?): Boolean {
        Logger.trace { "requestCode=$requestCode, data=$data" }
        return requestCode == PAYMENT_AUTHENTICATION_REQUEST_CODE
    }

    /** The card form's activity results; see [handleActivityResult]. */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        Logger.trace { "requestCode=$requestCode" }
        handleActivityResult(requestCode, data)
    }

    companion object {
        /** The request code Stripe's payment authentication screens answer with. */
        const val PAYMENT_AUTHENTICATION_REQUEST_CODE = 50000
    }
}
