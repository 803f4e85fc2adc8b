/*
 * Drives paged loading of the user's orders: each `LoadNextPage` action starts one background
 * collection of the repository's order flow and converts every `ApiState` it emits into one or
 * more `PagedState` values for `stateCallback`. `submit` cancels the previous collection before
 * launching the next, so only the latest request keeps reporting. Successful pages go through
 * `buildItems`, which uses `purchasesUtil` to turn each kept order into component items followed
 * by a divider. The requested status and the displayed filter can differ, because completed orders
 * are fetched unfiltered and deferred ones are dropped locally.
 */
package app.account

import android.content.res.Resources
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.tenant.AccountRepository
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderStatus
import app.ui.items.Header
import app.ui.divider.DividerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import app.ui.adapter.ComponentItem
import app.account.AllPurchasesAction as PurchasesAction

/**
 * Loads the user's orders page by page and reports the paging states to [stateCallback].
 */
class AllPurchasesStateMachine(
    private val coroutineScope: CoroutineScope,
    private val stateCallback: StateCallback,
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val purchasesUtil: PurchasesUtil

    ) {

    init {
        Logger.traceInit()
    }

    /**
     * Collection of the most recent page request, launched in `coroutineScope`; it is replaced on
     * every request that reaches the repository.
     */
    private var job: Job? = null

    private fun buildItems(
        list: List<Order>,
        page: Int,
        status: OrderStatus?
    ): List<ComponentItem> {
        Logger.traceEnter()
        val items = mutableListOf<ComponentItem>()
        // Only an empty first page yields the single "no orders" header; an empty later page, such
        // as page 3, returns an empty list so already shown items are not followed by a second
        // empty message.
        if (list.isEmpty() && page == 1) {
            val string = resources.getString(R.string.no_orders_found)
            return listOf(Header("Empty Orders", string))
        } else {
            list.forEach { order ->
                // Deferred orders are left out of the completed list
                if (status != OrderStatus.COMPLETED || order.status != OrderStatus.DEFERRED) {
                    items.addAll(purchasesUtil.buildComponents(order))
                    // The divider key embeds the order id so each order's divider gets its own
                    // key.
                    items.add(DividerItem("Order Divider ${order.id}"))
                }
            }
        }
        Logger.v { "components=$items" }
        return items
    }

    fun submit(action: PurchasesAction) {
        Logger.traceEnter()
        when (action) {
            is PurchasesAction.LoadNextPage -> {
                Logger.v { "AllPurchasesAction.LoadNextPage" }

                // `Started` is reported only for the very first request, even when the page check
                // below then returns without fetching.
                if (action.currentPage == 0) {
                    stateCallback.onStateChanged(PagedState.Started)
                }

                // Stops once the last known page is loaded, e.g. `currentPage` 3 with `maxPage` 3
                // sends no request and leaves the running job untouched.
                if (action.currentPage >= action.maxPage) {
                    return
                }

                // Completed orders are requested without a status filter
                val status =
                    if (action.orderStatus == OrderStatus.COMPLETED) null else action.orderStatus
                // Cancelling first keeps a slower earlier request from reporting after the new
                // one.
                job?.cancel()
                job = accountRepository.getOrders(
                    status = status,
                    nextPage = action.currentPage + 1
                ).onEach { orderState ->
                    Logger.v { "onEach: orderState=$orderState" }
                    // `Loading` maps to `Retry`; `Success` and `Error` both report `Loading`
                    // before their result.
                    when (orderState) {
                        is ApiState.Loading -> {
                            Logger.v { "ApiState.Loading" }
                            stateCallback.onStateChanged(PagedState.Retry)
                        }
                        is ApiState.Success -> {
                            Logger.v { "ApiState.Success" }
                            stateCallback.onStateChanged(PagedState.Loading)
                            // Page number and page count come from the first element of the model
                            // pair, and the orders from the second.
                            stateCallback.onStateChanged(
                                PagedState.ComponentsUpdated(
                                    buildItems(
                                        orderState.model.second,
                                        orderState.model.first.page,
                                        action.orderStatus
                                    ),
                                    orderState.model.first.page,
                                    orderState.model.first.pages
                                )
                            )
                        }
                        is ApiState.Error -> {
                            Logger.v { "ApiState.Error" }
                            stateCallback.onStateChanged(PagedState.Loading)
                            stateCallback.onStateChanged(
                                PagedState.Message(
                                    StringResources.getThrowableMessage(orderState.throwable))
                            )
                            // `Closed` follows the message so the error ends this paging sequence.
                            stateCallback.onStateChanged(PagedState.Closed)
                        }
                    }
                }
                    .flowOn(dispatcher.background())
                    .launchIn(coroutineScope)
            }
        }
    }
}
