/*
 * On Init, requests the deferred orders and the orders with no status filter, combines the two
 * streams, and reports AccountPurchasesState to checkoutFlowState. An error in either stream
 * reports Hidden and then Error. Two successes report Hidden and then Content, made of a pending
 * section and a completed section. Any other combination reports Loading. Each section shows at
 * most LATEST_ORDERS orders plus a link row that logs an analytics event and pushes the full list
 * for that kind.
 */
package app.account

import analytics.EventAnalytics
import analytics.ScreenViewEvent
import android.content.res.Resources
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.tenant.AccountRepository
import app.ui.adapter.ComponentItem
import app.ui.components.LinkRowComponent
import app.ui.divider.DividerItem
import app.ui.items.Header
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderStatus
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * The purchases screen's state machine: it loads the first page of the pending and of the completed
 * orders and shows each kind with its latest orders and a row that opens all of them.
 */
class NavigationState(
    private val checkoutFlowState: CheckoutFlowState,
    private val coroutineScope: CoroutineScope,
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val navigator: Navigator,
    private val purchasesUtil: PurchasesUtil,
    private val eventAnalytics: EventAnalytics
) {
    init {
        Logger.created()
    }

    private var job: Job? = null

    /**
     * Init is the only action handled. It restarts loading each time it is submitted.
     */
    fun submit(action: AccountPurchasesAction) {
        Logger.trace { "action=$action" }
        when (action) {
            AccountPurchasesAction.Init -> load()
        }
    }

    private fun load() {
        // Cancels the previous collection so repeated Init actions leave a single collector.
        job?.cancel()
        val pending = accountRepository.getOrders(OrderStatus.DEFERRED, 1)
        // Completed orders are asked for without a status, as the all-purchases list does.
        val completed = accountRepository.getOrders(null, 1)
        // Nothing is reported until both requests have emitted at least once. After that, every
        // emission from either one re-evaluates the pair.
        job = combine(pending, completed) { pendingState, completedState -> pendingState to completedState }
            .flowOn(dispatcher.io())
            .onEach { (pendingState, completedState) ->
                Logger.verbose { "pending=$pendingState, completed=$completedState" }
                when {
                    // The pending stream is checked first, so when both fail, the pending error's
                    // message is the one shown.
                    pendingState is ApiState.Error -> fail(pendingState.throwable)
                    completedState is ApiState.Error -> fail(completedState.throwable)
                    pendingState is ApiState.Success && completedState is ApiState.Success -> {
                        // The unfiltered request can also return deferred orders. They are removed
                        // here so they are not shown in both sections. model.second is the list of
                        // orders that is used.
                        val completedOrders = completedState.model.second.filter { it.status != OrderStatus.DEFERRED }
                        // Hidden is set immediately before each Content, and also in fail(), so
                        // the callback always sees Hidden between two results.
                        checkoutFlowState.state = AccountPurchasesState.Hidden
                        checkoutFlowState.state = AccountPurchasesState.Content(
                            section(OrderStatus.DEFERRED, pendingState.model.second) + section(OrderStatus.COMPLETED, completedOrders)
                        )
                    }
                    else -> checkoutFlowState.state = AccountPurchasesState.Loading
                }
            }
            .launchIn(coroutineScope)
    }

    private fun fail(throwable: Throwable) {
        checkoutFlowState.state = AccountPurchasesState.Hidden
        checkoutFlowState.state = AccountPurchasesState.Error(StringResources.getThrowableMessage(throwable))
    }

    /** A kind of orders: its title, its latest orders (or that there are none) and the row to all of them. */
    private fun section(status: OrderStatus, orders: List<Order>): List<ComponentItem> {
        // DEFERRED picks the pending title. Every other status, which is COMPLETED as called here,
        // picks the completed title.
        val title = resources.getString(
            if (status == OrderStatus.DEFERRED) R.string.pending_purchases else R.string.completed_purchases
        )
        // Row keys are built from the status's string form, for example "DEFERRED header" and
        // "COMPLETED empty".
        val items = mutableListOf<ComponentItem>(Header("$status header", title, style = R.style.Header4))
        if (orders.isEmpty()) {
            items.add(Header("$status empty", resources.getString(R.string.no_orders_found)))
        } else {
            // Only the first LATEST_ORDERS orders in list order are shown. For example, five
            // pending orders show two rows of orders followed by the link row. The link row
            // appears only when at least one order exists.
            orders.take(LATEST_ORDERS).forEach { order ->
                items.addAll(purchasesUtil.buildComponents(order))
                items.add(DividerItem("$status divider ${order.id}"))
            }
            // The link text is formatted with the section's title. The click opens all orders of
            // that status.
            items.add(LinkRowComponent("$status all", resources.getString(R.string.view_all_purchases, title)) {
                openAll(status, title)
            })
        }
        return items
    }

    private fun openAll(status: OrderStatus, title: String) {
        Logger.info { "navigator.push(AllPurchasesFragment.newInstance($title, $status))" }
        // The screen-view event is tracked before the push, choosing the pending event for
        // DEFERRED and the completed event otherwise.
        eventAnalytics.track(
            if (status == OrderStatus.DEFERRED) ScreenViewEvent.ACCOUNT_PENDING_PURCHASES_VIEWED
            else ScreenViewEvent.ACCOUNT_COMPLETED_PURCHASES_VIEWED
        )
        navigator.push(AllPurchasesFragment.newInstance(title, status))
    }

    companion object {
        /** How many of the latest orders of a kind the screen shows. */
        private const val LATEST_ORDERS = 2
    }
}
