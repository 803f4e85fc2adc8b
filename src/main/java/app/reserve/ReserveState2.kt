/*
 * Closed set of reserve screen states, split between singleton objects and data-carrying classes,
 * each tracing its creation through Logger.
 */
package app.reserve

import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import logging.Logger

sealed class ReserveState2 {
    /**
     * Runs before each subclass init, so creating any state traces twice.
     */
    init {
        Logger.trace()
    }

    /**
     * Object states trace only once, on first access.
     */
    object Empty : ReserveState2() {
        init {
            Logger.trace()
        }
    }

    object Loading : ReserveState2() {
        init {
            Logger.trace()
        }
    }

    object Idle : ReserveState2() {
        init {
            Logger.trace()
        }
    }

    data class InitialLoading(val instructor: Instructor) : ReserveState2() {
        init {
            Logger.trace()
        }
    }

    object Dismissed : ReserveState2() {
        init {
            Logger.trace()
        }
    }

    data class Message(val message: String) : ReserveState2() {
        init {
            Logger.trace()
        }
    }

    /**
     * Each construction, even with equal values, traces again.
     */
    data class Success(
        val classesList: PaginatedScheduledClasses,
        val showLoading: Boolean
    ) : ReserveState2() {
        init {
            Logger.trace()
        }
    }
}
