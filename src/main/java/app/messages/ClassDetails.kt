package app.messages

import java.util.Date

/**
 * Sent when the current day changes (midnight passed, or the clock or time zone was set), so the
 * schedule rebuilds its day pages from the new [date].
 */
data class ClassDetails(val date: Date)
