package app.account

import com.caldano.gritty.repository.models.Achievements
import logging.Logger

/**
 * What the classes-completed screen shows. Idle follows an error and needs no drawing, so the
 * states are left open for the screen's `when`.
 */
abstract class ClassesCompletedState {
    init {
        Logger.traceCreate()
    }

    object Init : ClassesCompletedState()
    object Loading : ClassesCompletedState()
    object Idle : ClassesCompletedState()

    /** The member's [achievements]; [countLocations] is the number of the studio's locations. */
    data class Success(val achievements: Achievements, val countLocations: Int) : ClassesCompletedState()
    data class Error(val message: String) : ClassesCompletedState()
    data class Message(val message: String) : ClassesCompletedState()
}
