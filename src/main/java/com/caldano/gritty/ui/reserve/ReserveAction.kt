package com.caldano.gritty.ui.reserve

import app.ui.adapter.ComponentItem
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import logging.Logger

/**
 * What happens while reserving: the guest booking asked for by the reservation row of the details
 * screen (through app.reserve.ReserveStateMachine), and what the reserve sheet's view model tells
 * the sheet (through ReserveActionListener2).
 */
sealed class ReserveAction {
    init {
        Logger.trace()
    }

    /** Book a guest into the class of a reservation. */
    data class BookGuest(val scheduledClass: ScheduledClass) : ReserveAction()

    object Loading : ReserveAction()

    /**
     * The class was read: the rows that describe it and the reservation about to be made, the
     * button's text, and whether the guest's email must be entered.
     */
    data class ClassLoaded(
        val components: List<ComponentItem>,
        val buttonText: String,
        val isGuestEmailRequired: Boolean
    ) : ReserveAction()

    data class Reserved(val reservation: Reservation) : ReserveAction()

    data class Message(val message: String) : ReserveAction()
}
