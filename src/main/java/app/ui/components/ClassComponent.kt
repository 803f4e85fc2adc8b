package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.ScheduledClass
import logging.Logger

@LayoutComponent(layoutId = R.layout.component_class)
data class ClassComponent(val scheduledClass: ScheduledClass,
                          val showSpots: Boolean = false,
                          val showDate: Boolean = false,
                          val reservationId: String? = null,
                          val spotName: String? = null,
                          val reservationStatus: String? = null,
                          val reservationType: String? = null,
                          val myConfirmedReservation: Boolean? = null,
                          val isUpcomingReservation: Boolean = false) : ComponentItem {

    init {
        Logger.log()
    }

    /** A class of the schedule: [isScheduleFlow] shows the spots left when the class makes them public. */
    constructor(scheduledClass: ScheduledClass, isScheduleFlow: Boolean) :
        this(scheduledClass, showSpots = isScheduleFlow)

    /**
     * A reservation of the member's list: [allowOpenToPublic] shows the spots left,
     * [showWaitlistStatus] the class's date, [isBookedForMe] whether the reservation is the
     * member's own, and [isUpcoming] whether it is upcoming.
     */
    constructor(
        scheduledClass: ScheduledClass,
        reservationId: String?,
        spotName: String?,
        reservationStatus: String?,
        reservationType: String?,
        allowOpenToPublic: Boolean,
        showWaitlistStatus: Boolean,
        isBookedForMe: Boolean?,
        isUpcoming: Boolean
    ) : this(
        scheduledClass,
        allowOpenToPublic,
        showWaitlistStatus,
        reservationId,
        spotName,
        reservationStatus,
        reservationType,
        isBookedForMe,
        isUpcoming
    )

    /**
     * A null reservationId is interpolated as "null". Two rows for the same class get distinct ids
     * only if their reservation ids differ.
     */
    override val id: String = "Class Id: ${scheduledClass.classEntity.id} Reservation Id: $reservationId"

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.debug()
        // Data-class equality compares every constructor property, so a change in any of them
        // counts as a different component.
        return (otherComponent as? ClassComponent) == this
    }

}
