package com.caldano.gritty.repository.models

import logging.Logger
import java.util.Calendar

/**
 * The seven days of one week of the schedule's week strip, in the order they are shown.
 */
data class DaysOfWeek(
    val day1: DayWeek,
    val day2: DayWeek,
    val day3: DayWeek,
    val day4: DayWeek,
    val day5: DayWeek,
    val day6: DayWeek,
    val day7: DayWeek
) {
    init {
        Logger.trace()
    }
}

/**
 * The week holding this calendar's date, starting on the locale's first day of the week. The day
 * that falls on selected's date is marked selected. The calendar itself is not changed.
 */
fun Calendar.toDaysOfWeek(selected: DayWeek): DaysOfWeek {
    Logger.trace()
    val cursor = clone() as Calendar
    // Within the same week, as the calendar's first day of the week defines it.
    cursor.set(Calendar.DAY_OF_WEEK, cursor.firstDayOfWeek)
    val days = (0 until 7).map {
        val date = cursor.time
        cursor.add(Calendar.DAY_OF_MONTH, 1)
        DayWeek(date, isSameDay(date, selected.date))
    }
    return DaysOfWeek(days[0], days[1], days[2], days[3], days[4], days[5], days[6])
}
