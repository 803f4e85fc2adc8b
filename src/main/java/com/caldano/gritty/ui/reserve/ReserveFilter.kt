/*
 * Builds the rows of the checked-in confirmation and passes every state to
 * stateCallback.onReserveClicked. start records the reservation, then renders the full row list
 * followed by Idle. Row taps that arrive before start are ignored, because there is no reservation
 * yet. Activity messages become Message states at any time, and bookAnother leaves for another
 * booking.
 */
package com.caldano.gritty.ui.reserve

import analytics.EventAnalytics
import analytics.TapEvent
import android.content.res.Resources
import app.buy.otherpayments.BuyFlowPage
import app.chat.AlertPresenter
import app.chat.KeyedItem
import app.chat.MessageActivityEvent
import app.chat.MessageSource
import app.chat.ReservationComponentFactory
import app.messages.DispatcherProvider
import app.reserve.ClassReserveListener
import app.reserve.ReservationComponentsMapper
import app.rows.PriceFormatter.Row.PriceItem
import app.ui.adapter.ComponentItem
import app.ui.items.Header
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.Navigator
import items.CheckoutAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import preferences.ThemePersistence
import spacing.SpacerItem

/**
 * The presenter of the confirmation shown when a reservation is checked in as it is made: the
 * reservation, the add-ons bought for it and the add-ons suggested for it; the add-ons row opens
 * the add-ons shop and "book another" leaves for another booking.
 */
class ReserveFilter(
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: EventAnalytics,
    private val stateCallback: ClassReserveListener,
    private val resources: Resources,
    private val alertManager: AlertPresenter,
    private val navigator: Navigator,
    activityEventReceiver: MessageSource<KeyedItem>,
    rowSelectedEventReceiver: MessageSource<PriceItem>,
    private val themePersistence: ThemePersistence
) {
    /**
     * Null until start; the row-tap collector reads it to build the add-ons link.
     */
    private var reservation: Reservation? = null

    init {
        Logger.trace()
        // The key of every MessageActivityEvent is shown as the message text; other activity items
        // are dropped.
        activityEventReceiver.messageFlow.onEach { event ->
            if (event is MessageActivityEvent) render(ReserveConfirmationState.Message(event.key))
        }.launchIn(coroutineScope)
        // A tap opens the add-ons page only when start has run, the class has a location and the
        // row is the add-ons row. Otherwise it is skipped before anything is tracked.
        rowSelectedEventReceiver.messageFlow.onEach { item ->
            val current = reservation ?: return@onEach
            val locationId = current.scheduledClass.location?.id ?: return@onEach
            if (item.id == CheckoutAction.ADD_ONS_ROW_ID) {
                eventAnalytics.track(TapEvent.RESERVATION_SUCCESS_BUY_ADDON_TAPPED)
                navigator.openLink(BuyFlowPage.AddOnsPage(current.id, locationId))
            }
        }.launchIn(coroutineScope)
    }

    private fun render(state: ReserveConfirmationState) {
        stateCallback.onReserveClicked(state)
    }

    /** Shows the checked-in reservation with its add-ons. */
    fun start(reservation: Reservation, torraTro: List<Order>, suggestedAddons: List<ProductSection>) {
        Logger.trace { "reservation=${reservation.id}, addOns=${torraTro.size}" }
        this.reservation = reservation
        val factory = ReservationComponentFactory(resources)
        // Rows in order: a spacer of height 16, the check-in success title, the class name, the
        // reservation rows, the add-ons already bought (torraTro), and then the suggested add-ons.
        val components = mutableListOf<ComponentItem>()
        components.add(SpacerItem(id = "Checked In Top Spacer", height = 16))
        components.add(
            Header(
                id = "Checked In Title",
                title = resources.getString(R.string.check_in_success_title),
                horizontalPadding = 16,
                styleResId = R.style.Header4
            )
        )
        components.add(
            Header(
                id = "Checked In Class",
                title = reservation.className(),
                horizontalPadding = 16,
                styleResId = R.style.Subtitle2
            )
        )
        components.addAll(ReservationComponentsMapper(resources).buildComponents(reservation))
        components.addAll(factory.buildAddOnComponents(torraTro))
        components.addAll(factory.buildSuggestedAddOns(reservation, suggestedAddons))
        // Both states are rendered synchronously: the rows first, then Idle.
        render(ReserveConfirmationState.ComponentsUpdated(components))
        render(ReserveConfirmationState.Idle)
    }

    /** Book another class: back to the list the class was booked from. */
    fun bookAnother() {
        Logger.trace()
        // Tracked as the checked-in variant of book another, then back to the navigator's root.
        eventAnalytics.track(TapEvent.RESERVATION_SUCCESS_CHECKEDIN_BOOK_ANOTHER_TAPPED)
        navigator.returnToRoot()
    }
}
