/*
 * Defines the actions sent to the filter options state machine; FilterOptionsFragment submits Init
 * from onCreate and CloseOptions on back click.
 */
package app.reserve

import com.caldano.gritty.repository.models.ScheduleFilterOptions
import logging.Logger

sealed class FilterOptionsAction {
    init {
        Logger.log()
    }

    /**
     * Carries the starting filter, its available options and the filter type, all read from the
     * fragment's arguments.
     */
    data class Init(
        val scheduleFilter: ScheduleFilter,
        val scheduleFilterOptions: ScheduleFilterOptions,
        val filterType: FilterType
    ) : FilterOptionsAction() {
        init {
            Logger.log()
        }
    }

    object Reset : FilterOptionsAction() {
        init {
            Logger.log()
        }
    }

    object CloseOptions : FilterOptionsAction() {
        init {
            Logger.log()
        }
    }
}
