package modelutils

import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.Spot
import logging.Logger

object SpotUtils {
    init {
        Logger.trace()
    }

    /**
     * The spots the user holds in one class: first the user's own spot (null when the user has
     * none there), then the spots of the user's guest reservations in that class.
     */
    fun findUserSpot(userReservations: List<Reservation>, scheduledClassId: String): Pair<Spot?, List<Spot>> {
        Logger.trace { "scheduledClassId=$scheduledClassId, reservations=${userReservations.size}" }
        val inClass = userReservations.filter { it.scheduledClass.classEntity.id == scheduledClassId }
        val userSpot = inClass.firstOrNull { it.isBookedForMe }?.spot
        val guestSpots = inClass.filter { !it.isBookedForMe }.mapNotNull { it.spot }
        return Pair(userSpot, guestSpots)
    }
}
