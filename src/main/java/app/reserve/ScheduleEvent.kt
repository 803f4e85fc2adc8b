/*
 * Events of the schedule screen: a new list of components, a new title, or a request to clear the
 * filters. ClearFilters is a single shared instance, and every construction logs a trace.
 */
package app.reserve

import app.ui.adapter.ComponentItem
import logging.Logger

sealed class ScheduleEvent {
    init {
        Logger.trace()
    }

    data class ComponentsUpdated(val components: List<ComponentItem>) : ScheduleEvent() {
        init {
            Logger.trace()
        }
    }

    data class TitleUpdated(val title: String) : ScheduleEvent() {
        init {
            Logger.trace()
        }
    }

    object ClearFilters : ScheduleEvent() {
        init {
            Logger.trace()
        }
    }
}
