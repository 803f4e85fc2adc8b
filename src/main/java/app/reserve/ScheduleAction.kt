package app.reserve

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import logging.Logger
import java.util.Date

/**
 * What the schedule screen asks of its state machine.
 */
sealed class ScheduleAction {
    init {
        Logger.create()
    }

    /** The screen's view is ready. */
    object Init : ScheduleAction() {
        init {
            Logger.create()
        }
    }

    /** Shows the schedule from [date] on and loads its classes. */
    data class DateSelectEvent(val date: Date) : ScheduleAction() {
        init {
            Logger.create()
        }
    }

    /** Another day was chosen, by a swipe or in the week strip. */
    data class DateSelectedAction(val date: Date) : ScheduleAction() {
        init {
            Logger.create()
        }
    }

    /** Loads the shown day's classes again. */
    object RefreshAction : ScheduleAction() {
        init {
            Logger.create()
        }
    }

    /** The schedule shows the classes of these locations. */
    data class LocationSelectedAction(val locations: Set<Location>) : ScheduleAction() {
        init {
            Logger.create()
        }
    }

    /** The schedule shows the classes of every location of this region. */
    data class RegionSelectedAction(val region: Region) : ScheduleAction() {
        init {
            Logger.create()
        }
    }

    /** [value] becomes the member's home location. */
    data class ClassDetailAction(val value: Location) : ScheduleAction() {
        init {
            Logger.create()
        }
    }

    /** Shows the last filter button state and title again. */
    object DismissAction : ScheduleAction() {
        init {
            Logger.create()
        }
    }

    /** Opens the filter screen with the region's options and the filter in use. */
    data class FilterTappedAction(
        val filterOptions: ScheduleFilterOptions,
        val selectedFilter: ScheduleFilter
    ) : ScheduleAction() {
        init {
            Logger.create()
        }
    }

    /** A day chosen in the week strip, whose page the schedule turns to; null turns no page. */
    data class ReserveItem(val date: Date?) {
        init {
            Logger.create()
        }
    }
}
