package com.caldano.gritty.repository.models

import logging.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One day of the schedule's week strip: its day of the month ("7"), its short weekday name ("Mon"),
 * whether it is the selected day, and whether it lies before today.
 */
data class DayWeek(val date: Date, val isSelected: Boolean) {
    init {
        Logger.trace()
    }

    val day: String
        get() = SimpleDateFormat("d", Locale.getDefault()).format(date)

    val weekDay: String
        get() = SimpleDateFormat("EEE", Locale.getDefault()).format(date)

    /** Compares calendar days only, so any time earlier today is not before the present. */
    val beforePresent: Boolean
        get() = !isSameDay(date, Date()) && date.before(Date())
}

/**
 * True when both dates fall on the same calendar day in the device's time zone.
 */
fun isSameDay(first: Date, second: Date): Boolean {
    val a = Calendar.getInstance().apply { time = first }
    val b = Calendar.getInstance().apply { time = second }
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
        a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
