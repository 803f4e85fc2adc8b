package scheduling

import com.caldano.gritty.repository.models.ClassState
import com.caldano.gritty.repository.models.ScheduledClass
import logging.Logger
import org.joda.time.DateTime
import utils.isWithinCheckInWindow

object ReservationTimeUtils {
    init {
        Logger.trace()
    }

    /**
     * The state of a class card. The user's own standing in the class comes first (waitlisted,
     * reserved, guest reserved). A card shown for a reservation (checkAvailability false) is
     * otherwise reserved. Else the open places decide: RESERVE while spots are left, then
     * WAITLIST_ONLY while the waitlist takes people, WAITLIST_FULL when people wait on a full
     * waitlist, and CLASS_FULL when the class has no waitlist.
     */
    fun getClassState(scheduledClass: ScheduledClass, checkAvailability: Boolean): ClassState {
        Logger.trace { "checkAvailability=$checkAvailability" }
        val classEntity = scheduledClass.classEntity
        return when {
            classEntity.isUserWaitlisted == true -> ClassState.WAITLISTED
            classEntity.isUserReserved == true -> ClassState.RESERVED
            classEntity.isUserGuestReserved == true -> ClassState.GUEST_RESERVED
            !checkAvailability -> ClassState.RESERVED
            (classEntity.availableSpotCount ?: 0) > 0 -> ClassState.RESERVE
            classEntity.spotOptions.waitlistAvailability > 0 -> ClassState.WAITLIST_ONLY
            (classEntity.waitlistCount ?: 0) > 0 -> ClassState.WAITLIST_FULL
            else -> ClassState.CLASS_FULL
        }
    }

    /**
     * True while the class is still ahead of the user: it has not started yet, or its check-in
     * window is open for this reservation type.
     */
    fun isUpcoming(scheduledClass: ScheduledClass, now: DateTime, reservationType: String?): Boolean {
        Logger.trace { "now=$now, reservationType=$reservationType" }
        val start = scheduledClass.classEntity.startDateTime
        return (start != null && now.isBefore(start)) ||
            isWithinCheckInWindow(scheduledClass, now, reservationType)
    }
}
