package app.home

import com.caldano.gritty.repository.models.ScheduledClass
import logging.Logger

/**
 * What the home screen asks of HomeStateMachine. Open to actions the state machine does not handle
 * (Pause), which it only logs.
 */
abstract class HomeAction {
    init {
        Logger.traceCreate()
    }

    object Init : HomeAction()
    object Refresh : HomeAction()
    object Pause : HomeAction()
    data class CheckInUser(val reservationId: String, val scheduledClass: ScheduledClass?) : HomeAction()

    companion object {
        /** The fragment's name of [CheckInUser]. */
        fun AttemptCheckIn(reservationId: String, checkInClass: ScheduledClass?): HomeAction =
            CheckInUser(reservationId, checkInClass)
    }
}
