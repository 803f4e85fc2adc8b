/*
 * Models the states the class list can be in: empty, loading, initial loading for a given
 * instructor, error, a text message, or success carrying a page of scheduled classes plus a flag
 * for showing a loading indicator. The sealed base limits the states to these subclasses, so a
 * `when` over them can be exhaustive.
 */
package app.reserve

import logging.Logger
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.PaginatedScheduledClasses

/**
 * The various class list states
 */
sealed class ClassListState2 {
    /**
     * Runs before each subclass's own init, so constructing any state calls Logger.construct
     * twice.
     */
    init {
        Logger.construct()
    }

    object Empty : ClassListState2() {
        init {
            Logger.construct()
        }
    }

    object Loading : ClassListState2() {
        init {
            Logger.construct()
        }
    }

    data class InitialLoading(val instructor: Instructor) : ClassListState2() {
        init {
            Logger.construct()
        }
    }

    object Error : ClassListState2() {
        init {
            Logger.construct()
        }
    }

    data class Message(val message: String) : ClassListState2() {
        init {
            Logger.construct()
        }
    }

    data class Success(
        val classesList: PaginatedScheduledClasses,
        val showLoading: Boolean
    ) : ClassListState2() {
        init {
            Logger.construct()
        }
    }

}
