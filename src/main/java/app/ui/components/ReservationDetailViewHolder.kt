/*
 * Binds a ReservationDetailComponent to three buttons, each shown by the component's flags and
 * each sending to its own receiver: a guest booking action to the ReserveStateMachine, an add-ons
 * price event to the PriceEvent consumer, and a cancel form state to the ReserveViewModel.
 * Listeners are set again on every bind and capture the current component, so a recycled holder
 * acts on the reservation it now shows.
 */
package app.ui.components

import analytics.EventAnalytics
import android.view.View
import app.chat.setVisible
import app.reserve.ReserveStateMachine
import app.reserve.ReserveViewModel
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.reserve.PriceEvent
import com.caldano.gritty.ui.reserve.ReserveAction
import com.caldano.gritty.ui.reserve.ReserveFormState
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import app.chat.Consumer
import logging.Logger
import recycler.BaseViewHolder

/**
 * The actions of a reservation on its details screen. Each tap goes to the screen's state machine
 * through its relay: the cancel relay, the guest booking relay, or the add-ons events.
 */
class ReservationDetailViewHolder(
    view: View,
    private val cancelReservationRelay: ReserveViewModel,
    private val bookGuestReservationRelay: ReserveStateMachine,
    private val eventSender: Consumer<PriceEvent>,
    private val eventAnalytics: EventAnalytics
) : BaseViewHolder<ReservationDetailComponent>(view) {
    /**
     * The three buttons are looked up once, when the holder is created.
     */
    private val bookGuestButton: MarianaButton = view.findViewById(R.id.button_book_guest)
    private val addOnsButton: MarianaButton = view.findViewById(R.id.button_view_add_ons)
    private val cancelButton: MarianaButton = view.findViewById(R.id.button_cancel_reservation)

    init {
        Logger.created()
    }

    override fun bind(previous: ReservationDetailComponent?, current: ReservationDetailComponent) {
        Logger.trace { "reservationId=${current.reservationId}" }
        bookGuestButton.setVisible(current.canBookGuest)
        bookGuestButton.setOnClickListener {
            Logger.info { "CLICK: book a guest" }
            bookGuestReservationRelay.accept(ReserveAction.BookGuest(current.scheduledClass))
        }
        // The value is copied to a local so that the null checks below smart-cast and the click
        // listener sees the same value.
        val locationId = current.locationId
        // The button needs both the flag and a location; with showAddOns true but no location it
        // stays hidden.
        addOnsButton.setVisible(current.showAddOns && locationId != null)
        addOnsButton.setOnClickListener {
            Logger.info { "CLICK: view add-ons" }
            // This is checked again because the listener is set even while the button is hidden.
            if (locationId != null) {
                eventSender.accept(PriceEvent.ViewAddons(current.reservationId, locationId))
            }
        }
        // A waitlisted reservation labels the button as leaving the waitlist rather than
        // cancelling.
        cancelButton.setText(if (current.isWaitlist) R.string.label_leave_waitlist else R.string.label_cancel_reservation)
        cancelButton.setVisible(current.canCancel)
        cancelButton.setOnClickListener {
            Logger.info { "CLICK: cancel reservation" }
            cancelReservationRelay.accept(ReserveFormState.Cancel(current.reservationId, current.className))
        }
    }
}
