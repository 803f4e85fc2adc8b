package app.messages

import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import logging.Logger
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat

/**
 * Date arithmetic and the date and time texts the schedule and account screens show. Times from
 * the API keep the offset they were sent with, so a class shows its studio's local time.
 */
object CalendarUtils {

    /** A copy of [calendar] moved [days] days on; [calendar] itself is not changed. */
    fun addDays(calendar: Calendar, days: Int): Calendar {
        Logger.trace { "days=$days" }
        val result = calendar.clone() as Calendar
        result.add(Calendar.DAY_OF_MONTH, days)
        return result
    }

    fun addDays(date: Date, days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return addDays(calendar, days).time
    }

    /**
     * Days from [calendar]'s date to the end of its week, counting that day: 7 on the locale's
     * first day of the week, 1 on its last.
     */
    fun dayOfWeek(calendar: Calendar): Int {
        val indexInWeek = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7
        Logger.trace { "indexInWeek=$indexInWeek" }
        return 7 - indexInWeek
    }

    /**
     * Days to add to whole weeks of schedule pages so the last page ends a week: the days left in
     * [calendar]'s week, counting its day.
     */
    fun weekdayOffset(calendar: Calendar): Int = dayOfWeek(calendar)

    /** Calendar days from [start] to [end]; negative when [end] comes first. */
    fun daysBetween(start: DateTime, end: DateTime): Int {
        return Days.daysBetween(start.toLocalDate(), end.toLocalDate()).days
    }

    /** The date in the locale's full form, e.g. "Monday, March 4, 2024". */
    fun formatDate(dateTime: DateTime): String {
        return DateTimeFormat.fullDate().withLocale(Locale.getDefault()).print(dateTime)
    }

    fun formatDate(date: Date): String {
        return DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault()).format(date)
    }

    /** The time in the locale's short form, e.g. "6:30 PM". */
    fun formatTime(dateTime: DateTime): String {
        return DateTimeFormat.shortTime().withLocale(Locale.getDefault()).print(dateTime)
    }
}

/** This date moved [days] days on. */
fun Date.advanceDays(days: Int): Date = CalendarUtils.addDays(this, days)

/** This date in the full form of [CalendarUtils.formatDate]. */
fun DateTime.formatDate(): String = CalendarUtils.formatDate(this)
