package com.caldano.gritty.repository.models

import logging.Logger

/**
 * A reservation as a calendar event; the times are epoch milliseconds.
 */
data class ReservationCalendarItem(
    val title: String,
    val description: String,
    val location: String,
    val startTimeMillis: Long,
    val endTimeMillis: Long
) {
    init {
        Logger.trace()
    }
}
