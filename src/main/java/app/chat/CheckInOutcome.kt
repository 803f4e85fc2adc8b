/*
 * Defines the closed set of results a check-in can produce as a sealed hierarchy, so a `when` over
 * CheckInOutcome can cover every case without an else branch. The data classes carry the
 * reservation id plus data specific to each case: a status, a class, coordinates and a distance, a
 * studio phone number, or orders and product sections. The two objects carry no data. Every case
 * calls Logger.log() in its init block, so a data class logs on each construction and an object
 * logs once.
 */
package app.chat

import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import logging.Logger

sealed class CheckInOutcome {

    /**
     * isBookedWithinWindow defaults to false, so a Success built with only an id and a status
     * reports false.
     */
    data class Success(
        val reservationId: String,
        val reservationStatus: String,
        val isBookedWithinWindow: Boolean = false
    ) : CheckInOutcome() {
        init {
            Logger.log()
        }
    }

    data class AttemptCheckIn(
        val reservationId: String,
        val scheduledClass: ScheduledClass?
    ) : CheckInOutcome() {
        init {
            Logger.log()
        }
    }

    /**
     * torraTro and suggestedAddons are var but are declared in the primary constructor, so
     * reassigning either one changes what equals and hashCode return for this instance.
     */
    data class SuccessWithinBookingWindow(
        val reservationId: String,
        val reservationStatus: String,
        val reservation: Reservation,
        var torraTro: List<Order>,
        var suggestedAddons: List<ProductSection>
    ) : CheckInOutcome() {
        init {
            Logger.log()
        }
    }

    data class LocationAccessWarning(
        val locationLatitude: Double?,
        val locationLongitude: Double?,
        val geoCheckInDistance: Long?,
        val reservationId: String,
    ) : CheckInOutcome() {
        init {
            Logger.log()
        }
    }

    data class LocationAccessWarningCallStudio(
        val locationLatitude: Double?,
        val locationLongitude: Double?,
        val geoCheckInDistance: Long?,
        val reservationId: String,
        val studioPhoneNumber: String
    ) : CheckInOutcome() {
        init {
            Logger.log()
        }
    }

    data class LocationRequestDialog(
        val studioLatitude: Double?,
        val studioLongitude: Double?,
        val geoCheckInDistance: Long?,
        val reservationId: String,
    ) : CheckInOutcome() {
        init {
            Logger.log()
        }
    }

    data class LocationRequestPermission(
        val studioLatitude: Double?,
        val studioLongitude: Double?,
        val geoCheckInDistance: Long?,
        val reservationId: String,
    ) : CheckInOutcome() {
        init {
            Logger.log()
        }
    }

    /**
     * Being an object, it runs init, and so its Logger.log() call, only once, on first access
     * rather than on each use.
     */
    object Dismissed : CheckInOutcome() {
        init {
            Logger.log()
        }
    }

    object NoAction : CheckInOutcome() {
        init {
            Logger.log()
        }
    }
}
