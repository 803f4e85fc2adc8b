/*
 * Turns Google Pay checkout actions into states on the view. StartPurchase runs StripeManager's
 * payment-intent flow for a cart, maps each ApiState to a GooglePayCheckoutState, and logs an
 * analytics event on success. Only one purchase is followed at a time, because a new StartPurchase
 * cancels the earlier collection. Stop leaves any running purchase untouched and only logs.
 */
package app.googlepay

import analytics.EventAnalytics
import analytics.SuccessEvent
import app.messages.DispatcherProvider
import app.messages.StringResources
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.PaymentsFormErrors
import com.caldano.gritty.api.models.getPrincipalMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import stripe.StripeManager

/**
 * The Google Pay button's state machine: once Google Pay confirmed the payment intent, pays the
 * cart with it through [stripeManager] and reports the outcome to [view].
 */
class ReserveFeed(
    private val dispatcher: DispatcherProvider,
    private val view: TorraTroAction,
    private val stripeManager: StripeManager,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: EventAnalytics
) {
    init {
        Logger.trace()
    }

    private var purchaseJob: Job? = null

    fun dispatch(action: CheckoutAction) {
        Logger.trace { "action=$action" }
        when (action) {
            is CheckoutAction.StartPurchase -> {
                // Cancelling the previous job means only the latest cart's states reach the view.
                purchaseJob?.cancel()
                purchaseJob = stripeManager.payWithPaymentIntent(action.cartId)
                    .onEach { state ->
                        Logger.trace { "state=$state" }
                        view.state = when (state) {
                            is ApiState.Loading -> GooglePayCheckoutState.ProcessingPurchase
                            is ApiState.Success -> {
                                // This is logged each time the flow emits a Success, not only once
                                // per cart.
                                eventAnalytics.logSuccess(SuccessEvent.GOOGLE_PAY_PURCHASE_SUCCESS)
                                GooglePayCheckoutState.Success
                            }
                            is ApiState.Error -> GooglePayCheckoutState.Error(errorMessage(state.throwable))
                        }
                    }
                    .flowOn(dispatcher.io())
                    .launchIn(coroutineScope)
            }
            is CheckoutAction.Stop -> Logger.trace { "stop: a payment under way goes on" }
        }
    }

    /**
     * Picks the message in a fixed order: a PaymentsFormErrors principal message, then the first
     * non-field error, then a generic message for the throwable. For example, a FormException that
     * is not PaymentsFormErrors and has non_field_errors ["Card declined"] yields "Card declined".
     */
    private fun errorMessage(throwable: Throwable): String {
        val formErrors = (throwable as? FormException)?.formErrors
        return when {
            formErrors is PaymentsFormErrors -> getPrincipalMessage(formErrors)
            formErrors?.non_field_errors?.isNotEmpty() == true -> formErrors.non_field_errors!!.first()
            else -> StringResources.getErrorMessage(throwable)
        }
    }
}
