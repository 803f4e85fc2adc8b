/*
 * A View action starts three collections in coroutineScope: activity events (started once), the
 * reservation's add-ons and its cart. Each result is pushed to the fragment through view.onState.
 * The products and cart loads cancel their previous job before they start again, so only the
 * latest collection reports. The repository is built on first use from the fragment's page state,
 * so that state must hold the reservation and location before the first View action. A CartTapped
 * action either shows a message or opens checkout.
 */
package app.torratro

import android.content.res.Resources
import app.api.CustomerApi
import app.api.MarianaApi
import app.buy.otherpayments.BuyFlowPage
import app.buy.otherpayments.TorraTroAction
import app.chat.ComponentsUpdated
import app.chat.IdleState
import app.chat.InitialState
import app.chat.KeyedItem
import app.chat.Message
import app.chat.MessageSource
import app.chat.TextMessage
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.tenant.AddOnsRepository
import app.tenant.TenantRepository
import app.ui.components.AddonComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * The add-ons shop's state machine (AddonsBuyFragment): lists the add-ons on sale for the page's
 * reservation, keeps the cart icon's badge in step with the reservation's add-ons cart, and opens
 * its checkout. A message from a page above (an add-on added to the cart) is shown and the cart
 * read again.
 */
class AddonsPresenter(
    private val activityEventReceiver: MessageSource<KeyedItem>,
    private val tenantRepository: TenantRepository,
    private val navigator: Navigator,
    private val customerApi: CustomerApi,
    private val marianaApi: MarianaApi,
    private val view: AddonsBuyFragment,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val coroutineScope: CoroutineScope
) {
    init {
        Logger.trace()
    }

    /**
     * This getter reads the fragment's page state on every access; it is not cached here.
     */
    private val page get() = view.addonsPageState

    /**
     * Built on the first load with the page's ids at that moment. Later page changes do not reach
     * the repository, but addon() and CartTapped still read the current page.
     */
    private val repository: AddOnsRepository by lazy {
        AddOnsRepository(customerApi, marianaApi, page.reservationId, page.locationId)
    }

    /**
     * The products and cart jobs are replaced on each load. The events job is set once.
     */
    private var productsJob: Job? = null
    private var cartJob: Job? = null
    private var eventsJob: Job? = null

    fun submit(action: AddonsBuyPageAction) {
        Logger.trace { "action=$action" }
        when (action) {
            is AddonsBuyPageAction.View -> {
                // The event listener starts before the loads, so a message that arrives while they
                // run still triggers a cart reload.
                listenToEvents()
                loadAddons()
                loadCart()
            }
            is AddonsBuyPageAction.CartTapped -> {
                // The empty check trusts the flag the icon carried, which comes from the last
                // CartState shown, rather than reading the cart again.
                if (action.isCartEmpty) {
                    show(AddonsBuyPageState.View(TextMessage(resources.getString(R.string.add_ons_cart_empty))))
                } else {
                    navigator.openLink(BuyFlowPage.CheckoutPage(TorraTroAction.Addons(page.locationId, page.reservationId)))
                }
            }
        }
    }

    private fun show(state: AddonsBuyPageState) {
        view.onState(state)
    }

    private fun listenToEvents() {
        // Repeated View actions do not add a second collector. The job is never cleared, so
        // listening lasts as long as coroutineScope.
        if (eventsJob != null) return
        eventsJob = activityEventReceiver.messageFlow.onEach { event ->
            Logger.trace { "event=$event" }
            // Only Message events count; other events are ignored. A message shows its text and
            // then re-reads the cart, so the badge follows an add-on added on a page above.
            if (event is Message) {
                show(AddonsBuyPageState.View(TextMessage(event.message)))
                loadCart()
            }
        }.launchIn(coroutineScope)
    }

    private fun loadAddons() {
        // Cancelling first keeps an older, slower load from showing stale products after a newer
        // one.
        productsJob?.cancel()
        productsJob = repository.products().onEach { state ->
            Logger.trace { "products=$state" }
            when (state) {
                is ApiState.Loading -> show(AddonsBuyPageState.View(IdleState))
                is ApiState.Success -> {
                    // On success the components are shown before InitialState. On error the order
                    // is reversed, so the message comes after loading ends.
                    show(AddonsBuyPageState.View(ComponentsUpdated(state.model.map { addon(it) })))
                    show(AddonsBuyPageState.View(InitialState))
                }
                is ApiState.Error -> {
                    show(AddonsBuyPageState.View(InitialState))
                    show(AddonsBuyPageState.View(TextMessage(StringResources.getErrorMessage(state.throwable))))
                }
            }
        }.flowOn(dispatcher.io()).launchIn(coroutineScope)
    }

    /**
     * Every product row is full width and carries the page's current location and reservation, so
     * its tap buys for this reservation.
     */
    private fun addon(product: Product) = AddonComponent(
        addon = product,
        widthType = AddonComponent.Companion.WidthType.FullWidth,
        locationId = page.locationId,
        reservationId = page.reservationId
    )

    private fun loadCart() {
        cartJob?.cancel()
        cartJob = repository.getCartFlow().onEach { state ->
            Logger.trace { "cart=$state" }
            (state as? ApiState.Success<Cart>)?.model?.let { cart ->
                val isEmpty = cart.lineItems.none { it.quantity > 0 }
                // The cart counts as empty when no line item has a quantity above zero. For
                // example, items with quantities 0 and 0 give the empty icon, while one item with
                // 2 gives the full icon. States other than Success are skipped, so the icon keeps
                // its last look.
                show(AddonsBuyPageState.CartState(if (isEmpty) R.drawable.ic_cart_empty else R.drawable.ic_cart, isEmpty))
            }
        }.flowOn(dispatcher.io()).launchIn(coroutineScope)
    }
}

/** The name AddonsBuyFragment gives the add-ons shop's state machine; see [AddonsPresenter]. */
typealias AddonsBuyStateMachine = AddonsPresenter
