package app.reserve

import logging.Logger
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import app.ui.components.WeekDayItem

/**
 * Each object subtype is one shared instance, so its init block runs once, not on every use.
 */
abstract class ScheduleState {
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

        /** The schedule screen's state before anything is shown. */
        companion object : ScheduleState()
    }

    object Dismiss: ScheduleState() {
        init {
            Logger.create()
        }
    }

    // The states of the schedule screen (ScheduleView), which share this name with the filter
    // actions above.

    /** The title above the schedule: the chosen region's or location's name. */
    data class MessageState(val title: String) : ScheduleState() {
        init {
            Logger.create()
        }
    }

    object Loading : ScheduleState() {
        init {
            Logger.create()
        }
    }

    object Success : ScheduleState() {
        init {
            Logger.create()
        }
    }

    data class Error(val message: String?) : ScheduleState() {
        init {
            Logger.create()
        }
    }

    /** The weeks of the week strip, the selected day marked. */
    data class ShowDateSelect(val date: List<WeekDayItem>) : ScheduleState() {
        init {
            Logger.create()
        }
    }

    /** The day page to show: days from today. */
    data class ShowDate(val position: Int) : ScheduleState() {
        init {
            Logger.create()
        }
    }

    /** No location to show classes for: the member is asked for a home location. */
    object HideLoading : ScheduleState() {
        init {
            Logger.create()
        }
    }

    data class ShowMessage(val message: String) : ScheduleState() {
        init {
            Logger.create()
        }
    }

    /** The filter options of the shown region and the filter in use, for the filter button. */
    data class DialogState(val scheduleFilter: ScheduleFilter, val options: ScheduleFilterOptions) : ScheduleState() {
        init {
            Logger.create()
        }
    }

    /**
     * The filter button's visibility. The button is hidden while the class list scrolls
     * ([Shown], the state machine's name for a scrolling list) and shown again when it rests
     * ([Hidden]).
     */
    sealed class ScheduleAlertState : ScheduleState() {
        object Show : ScheduleAlertState() {
            init {
                Logger.create()
            }
        }

        object Hide : ScheduleAlertState() {
            init {
                Logger.create()
            }
        }

        companion object {
            /** The class list scrolls: the filter button hides. */
            val Shown: ScheduleAlertState get() = Hide

            /** The class list rests: the filter button shows. */
            val Hidden: ScheduleAlertState get() = Show
        }
    }
}
