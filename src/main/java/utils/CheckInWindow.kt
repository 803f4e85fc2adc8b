package utils

import com.caldano.gritty.repository.models.ScheduledClass
import logging.Logger
import org.joda.time.DateTime

/**
 * True when now lies in the class's check-in window (from its start, inclusive, to its end) and
 * the reservation is one that can check in: any type but "waitlist" (case ignored). A class
 * without a window is never open for check-in.
 */
fun isWithinCheckInWindow(scheduledClass: ScheduledClass, now: DateTime, reservationType: String?): Boolean {
    Logger.trace { "now=$now, reservationType=$reservationType" }
    if (reservationType.equals("waitlist", ignoreCase = true)) return false
    val start = scheduledClass.classEntity.geoCheckInStartDateTime ?: return false
    val end = scheduledClass.classEntity.geoCheckInEndDateTime ?: return false
    return !now.isBefore(start) && now.isBefore(end)
}
