package app.reserve

import logging.Logger
import com.caldano.gritty.repository.models.ScheduleFilterOptions

/**
 * Each object subtype is one shared instance, so its init block runs once, not on every use.
 */
sealed class ScheduleState {
    init {
        Logger.create()
    }

    object Idle : ScheduleState() {
        init {
            Logger.create()
        }
    }

    object Reset: ScheduleState() {
        init {
            Logger.create()
        }
    }

    data class Init(val scheduleFilter: ScheduleFilter, val scheduleFilterOptions: ScheduleFilterOptions) : ScheduleState() {
        init {
            Logger.create()
        }
    }

    object Dismiss: ScheduleState() {
        init {
            Logger.create()
        }
    }
}
