/*
 * Shows the products of one location on the buy page and opens its checkout. dispatch takes the
 * picker's actions and passes each one to show, to loadHomeLocation or to the navigator. show
 * records the location, cancels the previous products collection and starts a new one, which turns
 * each ApiState into BuyPageState values on the view. listen follows three relays in
 * coroutineScope and reuses show and the shared location, so reloads and outside picks use
 * whichever location is current. An Idle action has to arrive before any relay is followed.
 */
package app.buy.otherpayments

import analytics.EventAnalytics
import analytics.TapEvent
import android.content.res.Resources
import app.api.CustomerApi
import app.api.MarianaApi
import app.chat.BuyFlowSucceeded
import app.chat.ConflatedEventHolder
import app.chat.KeyedItem
import app.chat.LoadState
import app.chat.LoadStateStore
import app.chat.MessageSource
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.tenant.AccountRepository
import app.ui.components.ProductsSection
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

/**
 * The buy page's presenter: shows the products on sale at one location (the member's home location
 * at first, then the one picked), follows the locations picked elsewhere and reload requests, opens
 * the location's cart, and shows the purchase messages of the buy flow.
 */
class BuyPresenter(
    customerApi: CustomerApi,
    marianaApi: MarianaApi,
    private val locationEventRelay: ConflatedEventHolder,
    private val accountRepository: AccountRepository,
    private val view: BuyFragment,
    private val dispatcher: DispatcherProvider,
    private val navigator: Navigator,
    private val refreshEventRelay: LoadStateStore,
    private val activityEventReceiver: MessageSource<KeyedItem>,
    private val resources: Resources,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: EventAnalytics,
    private val productRepositoryProvider: ProductRepositoryProvider
) {
    init {
        Logger.trace()
    }

    /** The location shown, once known. */
    private var location: Location? = null

    /**
     * The running products collection; at most one runs at a time.
     */
    private var productsJob: Job? = null
    /**
     * Set by the first listen call so that a repeated Idle does not subscribe to the relays twice.
     */
    private var listening = false

    fun dispatch(action: LocationPickerState) {
        Logger.trace { "action=$action" }
        when (action) {
            is LocationPickerState.Idle -> {
                listen()
                // A location that is already known, for example when the page is shown again, is
                // reused; otherwise the account is read for the home location.
                location?.let { show(it) } ?: loadHomeLocation()
            }
            is LocationPickerState.InitBuyPage -> {
                // A REQUIRED step asks for a location and loads nothing; any other step shows the
                // location the action carries.
                if (action.locationPickerState == LocationPickerStep.REQUIRED) {
                    view.state = BuyPageState.PickLocation(LocationPickerStep.REQUIRED)
                } else {
                    show(Location(id = action.locationId, name = action.locationName))
                }
            }
            is LocationPickerState.UpdateLocation -> {
                eventAnalytics.logTap(TapEvent.BUY_LOCATION_FILTER_TAPPED)
                show(action.location)
            }
            is LocationPickerState.UpdateHomeLocation -> {
                // The home location is saved to the account before it is shown.
                accountRepository.update(action.location)
                show(action.location)
            }
            is LocationPickerState.TapCart -> {
                eventAnalytics.logTap(TapEvent.BUY_CART_TAPPED)
                // The checkout opens for the action's locationId, with SOURCE as the flow's
                // source.
                navigator.openLink(BuyFlowPage.CheckoutPage(TorraTroAction.Purchase(action.locationId, SOURCE)))
            }
            is LocationPickerState.Closed -> Logger.trace { "location picker closed" }
        }
    }

    /** Follows the locations picked elsewhere, reload requests and the buy flow's messages, once. */
    private fun listen() {
        if (listening) return
        listening = true
        locationEventRelay.messageFlow.onEach { selected ->
            Logger.trace { "selected=$selected" }
            // Only the first selected location counts, and a location with the shown id is
            // skipped, so the same pick sent again does not restart loading.
            selected.locations.firstOrNull()?.let { if (it.id != location?.id) show(it) }
        }.launchIn(coroutineScope)
        // Only REFRESHING reloads the page; before any location is known, it does nothing.
        refreshEventRelay.messageFlow
            .filter { it == LoadState.REFRESHING }
            .onEach { location?.let { show(it) } }
            .launchIn(coroutineScope)
        activityEventReceiver.messageFlow.onEach { event ->
            if (event is BuyFlowSucceeded) view.state = BuyPageState.Message(event.message)
        }.launchIn(coroutineScope)
    }

    /** Shows the member's home location, or asks for one when there is none. */
    private fun loadHomeLocation() {
        view.state = BuyPageState.Loading(true)
        coroutineScope.launch {
            // This suspends until the first account state that is not Loading, and collects it on
            // the io dispatcher.
            val state = accountRepository.getAccount().flowOn(dispatcher.io()).first { it !is ApiState.Loading }
            val home = (state.model as? Account)?.homeLocation
            when {
                // A location picked while the account was loading wins, so the home location does
                // not replace it.
                location != null -> Unit
                home != null -> show(home)
                state is ApiState.Error -> {
                    // Loading(false) is sent first so that the progress ends before the message or
                    // the picker shows.
                    view.state = BuyPageState.Loading(false)
                    view.state = BuyPageState.Message(StringResources.getErrorMessage(state.throwable))
                }
                else -> {
                    view.state = BuyPageState.Loading(false)
                    view.state = BuyPageState.PickLocation(LocationPickerStep.REQUIRED)
                }
            }
        }
    }

    /** Shows the products of [location] in one section. */
    private fun show(location: Location) {
        Logger.trace { "location=${location.id}" }
        // The location is stored before collection starts, so the relay id check and refreshes
        // already see the new one.
        this.location = location
        view.state = BuyPageState.LocationChosen(location.id, location.name)
        // Cancelling the old job keeps late results for a previous location from overwriting this
        // one.
        productsJob?.cancel()
        productsJob = productRepositoryProvider.forLocation(location.id).products()
            .onEach { state ->
                Logger.trace { "products=$state" }
                when (state) {
                    is ApiState.Loading -> view.state = BuyPageState.Loading(true)
                    is ApiState.Success -> {
                        // Success ends the loading and then sends the rows. No products give an
                        // empty list rather than an empty section. Three products give one
                        // ProductsSection that holds all three, with the location id passed twice.
                        view.state = BuyPageState.Loading(false)
                        view.state = BuyPageState.Components(
                            if (state.model.isEmpty()) emptyList()
                            else listOf(ProductsSection(location.id, state.model, location.id, location.name))
                        )
                    }
                    is ApiState.Error -> {
                        view.state = BuyPageState.Loading(false)
                        // An error ends the loading and shows the throwable's message. The
                        // location stays shown, and the next refresh tries again.
                        view.state = BuyPageState.Message(StringResources.getErrorMessage(state.throwable))
                    }
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    /**
     * SOURCE is given to the checkout flow that the cart opens.
     */
    companion object {
        /** The source the buy page gives the flows it starts. */
        const val SOURCE = "buy_page"
    }
}
