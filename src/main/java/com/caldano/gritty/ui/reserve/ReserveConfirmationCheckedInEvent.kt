package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.ScheduledClass
import logging.Logger

/** What the reservation confirmation asks of its presenter. */
sealed class ReserveConfirmationCheckedInEvent {
    init {
        Logger.trace()
    }

    /** Show the reservation; whether the member has taken a first class decides the check-in notice. */
    data class InitFirstClassTaken(val firstClassTaken: Boolean) : ReserveConfirmationCheckedInEvent()

    data class CheckInUser(
        val reservationId: String,
        val scheduledClass: ScheduledClass?
    ) : ReserveConfirmationCheckedInEvent()

    /** Book another class after a quick reservation: back to the list the class was booked from. */
    object Retry : ReserveConfirmationCheckedInEvent()

    /** Book another class after the reserve flow: the flow closes. */
    object Dismissed : ReserveConfirmationCheckedInEvent()
}
