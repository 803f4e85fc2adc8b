/*
 * Shows a reservation's add-on orders by collecting one orders load at a time and rendering each
 * state through stateCallback. Three things trigger a load: a ViewAction, or any REFRESHING value
 * from the refresh relay, which is subscribed in init. A MessageActivityEvent from the activity
 * shows its key as a message. BuyAnotherAction records a tap and opens the add-ons shop for the
 * same reservation and location.
 */
package app.torratro

import analytics.EventAnalytics
import analytics.TapEvent
import android.content.res.Resources
import app.account.PurchasesUtil
import app.buy.otherpayments.BuyFlowPage
import app.chat.AlertPresenter
import app.chat.ComponentsUpdated
import app.chat.InitialState
import app.chat.IdleState
import app.chat.KeyedItem
import app.chat.LoadState
import app.chat.LoadStateStore
import app.chat.MessageActivityEvent
import app.chat.MessageSource
import app.chat.StateListener
import app.chat.TextMessage
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.rows.PriceFormatter
import app.tenant.AccountRepository
import app.tenant.TenantRepository
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * The presenter of a reservation's add-ons screen: lists the add-on orders with their count, reads
 * them again after a purchase, and opens the add-ons shop to buy another for the reservation.
 */
class TorraTroPresenter(
    private val stateCallback: StateListener<TorraTroState>,
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: EventAnalytics,
    private val resources: Resources,
    private val purchasesUtil: PurchasesUtil,
    private val rowLabelEventReceiver: PriceFormatter,
    private val alertManager: AlertPresenter,
    refreshEventRelay: LoadStateStore,
    private val navigator: Navigator,
    private val locationId: String,
    private val reservationId: String,
    private val tenantRepository: TenantRepository,
    activityEventReceiver: MessageSource<KeyedItem>
) {
    /**
     * Holds the running orders load so that a new load can cancel it.
     */
    private var loadJob: Job? = null

    init {
        Logger.trace { "reservationId=$reservationId, locationId=$locationId" }
        // Launched at construction, so refreshes reload for as long as coroutineScope lives. Load
        // states other than REFRESHING are ignored.
        refreshEventRelay.messageFlow
            .filter { it == LoadState.REFRESHING }
            .onEach { load() }
            .launchIn(coroutineScope)
        // The event's key itself is rendered as the message text; other event types are ignored.
        activityEventReceiver.messageFlow.onEach { event ->
            if (event is MessageActivityEvent) render(TorraTroState.View(TextMessage(event.key)))
        }.launchIn(coroutineScope)
    }

    fun submit(action: TorraTroAction) {
        Logger.debug { "action=$action" }
        when (action) {
            is TorraTroAction.ViewAction -> load()
            is TorraTroAction.BuyAnotherAction -> {
                // The tap is tracked before navigation, so it is recorded even though the screen
                // then changes.
                eventAnalytics.track(TapEvent.ADDONS_HISTORY_TAPPED)
                navigator.openLink(BuyFlowPage.AddOnsPage(reservationId, locationId))
            }
        }
    }

    private fun render(state: TorraTroState) {
        stateCallback.onState(state)
    }

    private fun load() {
        Logger.trace()
        // Cancelling first means a refresh during a running load keeps only the newest result.
        loadJob?.cancel()
        // flowOn sits before onEach here, so only the repository's flow is moved to the IO
        // dispatcher. The render calls run in coroutineScope's context.
        loadJob = accountRepository.getOrders(null, 1, reservationId).flowOn(dispatcher.io()).onEach { state ->
            when (state) {
                is ApiState.Loading -> render(TorraTroState.View(IdleState))
                is ApiState.Success -> {
                    // The model is a pair; only its second part, the list of orders, is used.
                    val orders = state.model.second
                    render(TorraTroState.View(ComponentsUpdated(orders.flatMap { purchasesUtil.buildComponents(it) })))
                    // The count is the sum of quantities, not the number of orders. For example,
                    // orders of 2 and 1 give 3.
                    render(TorraTroState.AddonsCountUpdated(orders.sumOf { it.quantity }))
                    // InitialState comes after the content and count, so loading ends once both
                    // are shown.
                    render(TorraTroState.View(InitialState))
                }
                is ApiState.Error -> {
                    // On error, loading ends first and the readable message follows.
                    render(TorraTroState.View(InitialState))
                    render(TorraTroState.View(TextMessage(StringResources.getThrowableMessage(state.throwable))))
                }
            }
        }.launchIn(coroutineScope)
    }
}
