/*
 * Turns the screen's OtherPaymentsActions into OtherPaymentsStates set on the view. Codes are
 * trimmed, and empty ones are rejected locally as Invalid. Other codes go to the data source, and
 * run maps its ApiState<Cart> flow to Loading, a success state or Error. All requests share one
 * job, so starting one cancels any still running. A redeemed gift card also starts a separate
 * account refresh and asks the checkout to apply the balance.
 */
package app.buy.otherpayments

import analytics.EventAnalytics
import analytics.SuccessEvent
import analytics.TapEvent
import android.content.res.Resources
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.tenant.AccountRepository
import app.tenant.OtherPaymentsDataSource
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.Cart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import validation.ValidationError

/**
 * The gift card and discount screen's presenter: applies or removes the cart's discount code and
 * redeems gift cards through [dataSource], and shows the outcome on [view]. A redeemed gift card
 * goes to the account balance, so the account is read again and the checkout told to apply it.
 */
class OtherPaymentsPresenter(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val accountRepository: AccountRepository,
    private val dataSource: OtherPaymentsDataSource,
    private val view: OtherPaymentsView,
    private val eventAnalytics: EventAnalytics
) {
    init {
        Logger.trace()
    }

    /**
     * Holds the request started by run; a discount, removal or gift card request each replaces it.
     */
    private var job: Job? = null

    fun dispatch(action: OtherPaymentsAction) {
        Logger.trace { "action=$action" }
        when (action) {
            is OtherPaymentsAction.SetCurrentDiscount -> {
                // A null or blank code shows the empty discount entry; a code such as "SAVE10"
                // shows CurrentDiscount("SAVE10").
                view.state = action.code?.takeIf { it.isNotBlank() }
                    ?.let { OtherPaymentsState.DiscountState.CurrentDiscount(it) }
                    ?: OtherPaymentsState.DiscountState.ApplyDiscount
            }
            is OtherPaymentsAction.ApplyDiscount -> {
                // The tap is logged before the code is checked, so empty submissions count as taps
                // too.
                eventAnalytics.logTap(TapEvent.BUY_DISCOUNT_CODE_TAPPED)
                // Trimmed, so a code of only spaces counts as empty and never reaches the data
                // source.
                val code = action.discountCode.trim()
                if (code.isEmpty()) {
                    invalid(R.string.discount_code_required)
                } else {
                    run(dataSource.applyDiscount(code)) {
                        eventAnalytics.logSuccess(SuccessEvent.BUY_DISCOUNT_SUCCESS)
                        OtherPaymentsState.Success(resources.getString(R.string.discount_code_applied), false)
                    }
                }
            }
            is OtherPaymentsAction.RemoveDiscount -> {
                // Removal needs no input check. Its success carries false, so the checkout does
                // not reapply the balance.
                run(dataSource.removeDiscount()) {
                    OtherPaymentsState.Success(resources.getString(R.string.discount_code_removed), false)
                }
            }
            is OtherPaymentsAction.ApplyGiftCard -> {
                eventAnalytics.logTap(TapEvent.BUY_REDEEM_GIFT_CARD_TAPPED)
                val code = action.giftCardCode.trim()
                if (code.isEmpty()) {
                    invalid(R.string.gift_card_code_required)
                } else {
                    // onSuccess runs inside the flow's handler, so the success event and the
                    // account refresh happen once for each Success the request emits.
                    run(dataSource.applyGiftCard(code)) {
                        eventAnalytics.logSuccess(SuccessEvent.BUY_REDEEM_GIFT_CARD_SUCCESS)
                        // The balance grew: read the account again so the checkout sees it.
                        coroutineScope.launch(dispatcher.io()) { accountRepository.fetchAccount().collect() }
                        // true asks the checkout to apply the account balance, which only a
                        // redeemed gift card changes here.
                        OtherPaymentsState.Success(resources.getString(R.string.gift_card_redeemed), true)
                    }
                }
            }
        }
    }

    private fun invalid(messageId: Int) {
        // Wraps the one message in a set of a single ValidationError.
        view.state = OtherPaymentsState.Invalid(setOf(ValidationError.Message(resources.getString(messageId))))
    }

    /** Runs [request], showing Loading, then the state [onSuccess] gives or the error. */
    private fun run(request: Flow<ApiState<Cart>>, onSuccess: () -> OtherPaymentsState) {
        // Cancelling first keeps a slower earlier response from overwriting this request's states.
        job?.cancel()
        job = request.onEach { state ->
            Logger.trace { "state=$state" }
            // flowOn follows onEach, so these view.state assignments run on dispatcher.io() along
            // with the request. An Error takes the first non-field form error of a FormException,
            // otherwise the general message.
            view.state = when (state) {
                is ApiState.Loading -> OtherPaymentsState.Loading
                is ApiState.Success -> onSuccess()
                is ApiState.Error -> OtherPaymentsState.Error(
                    (state.throwable as? FormException)?.formErrors?.non_field_errors?.firstOrNull()
                        ?: StringResources.getErrorMessage(state.throwable)
                )
            }
        }.flowOn(dispatcher.io()).launchIn(coroutineScope)
    }
}
