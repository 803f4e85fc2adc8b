/*
 * Defines reservation actions: loading a first page, loading the next page, refreshing, and
 * checking a user in to a reservation.
 */
package app.reserve

import com.caldano.gritty.repository.models.ScheduledClass
import logging.Logger

sealed class ReservationAction {
    /**
     * InitPage and Refresh default to page 1; LoadNextPage needs its page given.
     */
    data class InitPage(val page: Int = 1) : ReservationAction() {
        init {
            Logger.log()
        }
    }

    data class LoadNextPage(val page: Int) : ReservationAction() {
        init {
            Logger.log()
        }
    }

    data class Refresh(val page: Int = 1) : ReservationAction() {
        init {
            Logger.log()
        }
    }

    /**
     * scheduledClass may be null.
     */
    data class CheckInUser(
        val reservationId: String,
        val scheduledClass: ScheduledClass?
    ) : ReservationAction() {
        init {
            Logger.log()
        }
    }
}
