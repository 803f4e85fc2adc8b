/*
 * Data class that groups the selected date, locations, next-page event and filter, and logs a
 * trace each time one is built, copies included.
 */
package app.reserve

import logging.Logger

data class CombinedScheduleState constructor(
    val selectedDate: ScheduleAction.DateSelectedAction,
    val selectedLocations: SelectedLocations,
    val loadNextPageEvent: LoadNextPageEvent,
    val filter: ScheduleFilter
) {
    init {
        Logger.trace()
    }
}
