package com.caldano.gritty.ui.reserve

import app.chat.CheckInOutcome
import app.ui.adapter.ComponentItem
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.Spot
import logging.Logger

/** What the reservation details screen shows, as its state machine (ReserveViewModel) sets it. */
sealed class ReservationDetailsState {
    init {
        Logger.trace()
    }

    object Init : ReservationDetailsState()

    object Loading : ReservationDetailsState()

    object HideLoading : ReservationDetailsState()

    data class Error(val message: String) : ReservationDetailsState()

    object Success : ReservationDetailsState()

    data class ComponentsUpdated(val components: List<ComponentItem>) : ReservationDetailsState()

    object ShowFirstTimeCheckin : ReservationDetailsState()

    data class Message(val message: String) : ReservationDetailsState()

    /**
     * The reservation was read: whether the check-in button shows (a reservation of the member's
     * own, inside the class's check-in window, not checked in yet), whether it checks the member's
     * position first, the studio's position, and the class for the calendar.
     */
    data class ReservationLoaded(
        val isCheckInVisible: Boolean,
        val isCheckInEnabled: Boolean,
        val hasGeoCheckIn: Boolean,
        val studioLatitude: Double?,
        val studioLongitude: Double?,
        val geoCheckInDistance: Long?,
        val scheduledClass: ScheduledClass,
        val calendarItem: ReservationCalendarItem
    ) : ReservationDetailsState()

    data class LaunchGeoCheckIn(val geoCheckInEvent: CheckInOutcome) : ReservationDetailsState()

    data class AttemptCheckIn(val reservationId: String, val isHistory: Boolean) : ReservationDetailsState()

    object Refresh : ReservationDetailsState()

    data class ShareClassState(
        val shareScheduledClass: ShareScheduledClass?,
        val spot: Spot?
    ) : ReservationDetailsState()
}

/** The state the reservation details screen receives through ReserveListener. */
typealias ReserveEvent = ReservationDetailsState
