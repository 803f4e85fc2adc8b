package com.caldano.gritty.ui.reserve

import app.chat.CheckInOutcome
import app.ui.adapter.ComponentItem
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.Spot
import logging.Logger

/** What the reservation confirmation shows, as ReserveConfirmationPresenter sets it. */
sealed class ReserveConfirmationState {
    init {
        Logger.trace()
    }

    object Init : ReserveConfirmationState()

    object Loading : ReserveConfirmationState()

    object HideLoading : ReserveConfirmationState()

    object Idle : ReserveConfirmationState()

    data class Error(val message: String) : ReserveConfirmationState()

    data class Message(val message: String) : ReserveConfirmationState()

    object ShowFirstTimeCheckin : ReserveConfirmationState()

    /** Set the check-in reminder of the reservation. */
    object ScheduleNotification : ReserveConfirmationState()

    data class ComponentsUpdated(val items: List<ComponentItem>) : ReserveConfirmationState()

    /** The reservation's studio phone (for the call-studio dialog) and its calendar entry. */
    data class ReservationLoaded(
        val phoneNumber: String?,
        val calendarItem: ReservationCalendarItem
    ) : ReserveConfirmationState()

    data class ShareClassState(
        val shareScheduledClass: ShareScheduledClass?,
        val spot: Spot?
    ) : ReserveConfirmationState()

    object BookAnotherClass : ReserveConfirmationState()

    data class LaunchGeoCheckIn(val geoCheckInEvent: CheckInOutcome) : ReserveConfirmationState()

    data class AttemptCheckIn(
        val reservationId: String,
        val scheduledClass: ScheduledClass?
    ) : ReserveConfirmationState()

    /** The member checked in: the screens of the reservation flow above the class close. */
    data class CheckedIn(
        val reservationId: String,
        val scheduledClass: ScheduledClass,
        val reservationType: String
    ) : ReserveConfirmationState()
}

/** The state the checked-in confirmation receives through ClassReserveListener. */
typealias ReserveClassItem = ReserveConfirmationState
