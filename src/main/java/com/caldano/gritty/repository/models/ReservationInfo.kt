package com.caldano.gritty.repository.models

import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import logging.Logger

/**
 * The line shown under a reservation's title: the waitlist position for a waitlist reservation,
 * worded for the user or for a guest, and blank for any other reservation.
 */
fun Reservation.getReservationInfo(): String {
    Logger.trace()
    if (!isWaitlistReservation) return ""
    val resources = GrittyApplication.appContext.resources
    val position = waitlistPosition
    return when {
        position == null && isBookedForMe -> resources.getString(R.string.wait_list_msg)
        position == null -> resources.getString(R.string.guest_wait_list_msg)
        isBookedForMe -> resources.getString(R.string.wait_list_position_msg, position)
        else -> resources.getString(R.string.guest_wait_list_position_msg, position)
    }
}
