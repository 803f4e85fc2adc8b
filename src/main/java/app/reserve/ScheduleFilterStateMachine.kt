package app.reserve

import analytics.EventAnalytics
import analytics.TapEvent
import androidx.fragment.app.FragmentManager
import app.chat.Consumer
import app.chat.MessageSource
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.ui.navigation.Navigator
import events.RowLabelEventRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * The filter screen of the schedule: it keeps the filter being chosen, shows the filter options
 * with the chosen ones checked, and applies the filter to the schedule.
 */
class ScheduleFilterStateMachine(
    private val filterStateListener: ScheduleFilterStateListener,
    private val scheduleFilterMapper: ScheduleFilterMapper,
    private val scheduleFilterEventSender: Consumer<ScheduleFilter>,
    rowSelectedEventReceiver: MessageSource<RowLabelEventRelay.Companion.RowLabelSelected>,
    viewAllEventReceiver: MessageSource<FilterType>,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
    coroutineScope: CoroutineScope
) {
    /** The filter being chosen; the schedule gets it when it is applied. */
    private var scheduleFilter = ScheduleFilter()

    private var scheduleFilterOptions = ScheduleFilterOptions()

    init {
        Logger.create()
        rowSelectedEventReceiver.messageFlow
            .onEach { toggleOption(it.id) }
            .launchIn(coroutineScope)
        viewAllEventReceiver.messageFlow
            .onEach { showAllOptions(it) }
            .launchIn(coroutineScope)
    }

    /**
     * Init shows the options with the filter in use; Idle applies the chosen filter and closes
     * the screen; Reset closes it without applying; Dismiss clears the choice.
     */
    fun submit(action: ScheduleState) {
        Logger.debug { "action=$action" }
        when (action) {
            is ScheduleState.Init -> {
                scheduleFilter = action.scheduleFilter
                scheduleFilterOptions = action.scheduleFilterOptions
                publish()
            }
            ScheduleState.Idle -> {
                scheduleFilterEventSender.accept(scheduleFilter)
                close()
            }
            ScheduleState.Reset -> close()
            ScheduleState.Dismiss -> {
                scheduleFilter = ScheduleFilter()
                publish()
            }
            else -> Logger.warn { "unexpected action=$action" }
        }
    }

    private fun publish() {
        val components = scheduleFilterMapper.buildComponents(scheduleFilter, scheduleFilterOptions)
        filterStateListener.onFilterState(ComponentsAction.ComponentsUpdated(components, scheduleFilter.totalCount))
    }

    /** Checks or unchecks the option with this id. */
    private fun toggleOption(id: String) {
        Logger.debug { "id=$id" }
        val type = scheduleFilterOptions.typeOf(id) ?: return
        eventAnalytics.track(type.tapEvent())
        scheduleFilter = scheduleFilter.toggled(type, id, scheduleFilterOptions)
        publish()
    }

    /** Shows all options of [filterType]; the choice made there comes back into this filter. */
    private fun showAllOptions(filterType: FilterType) {
        Logger.debug { "filterType=$filterType" }
        navigator.push(
            FilterOptionsFragment.newInstance(scheduleFilter, scheduleFilterOptions, filterType) { filter ->
                Logger.debug { "options chosen: $filter" }
                scheduleFilter = filter
                publish()
            }
        )
    }

    private fun close() {
        navigator.popTo(ScheduleFilterFragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}

/** The type of the option with this id, null for none. */
internal fun ScheduleFilterOptions.typeOf(id: String): FilterType? = when {
    instructors.any { it.id == id } -> FilterType.INSTRUCTOR
    classTypes.any { it.id == id } -> FilterType.CLASS_TYPE
    classRooms.any { it.id == id } -> FilterType.ROOM
    else -> null
}

/** This filter with the option [id] of [type] checked when it was not, unchecked when it was. */
internal fun ScheduleFilter.toggled(type: FilterType, id: String, options: ScheduleFilterOptions): ScheduleFilter =
    when (type) {
        FilterType.INSTRUCTOR -> copy(
            instructors = if (instructors.any { it.id == id }) {
                instructors.filterNot { it.id == id }
            } else {
                instructors + options.instructors.filter { it.id == id }
            }
        )
        FilterType.CLASS_TYPE -> copy(
            classTypes = if (classTypes.any { it.id == id }) {
                classTypes.filterNot { it.id == id }
            } else {
                classTypes + options.classTypes.filter { it.id == id }
            }
        )
        FilterType.ROOM -> copy(
            rooms = if (rooms.any { it.id == id }) {
                rooms.filterNot { it.id == id }
            } else {
                rooms + options.classRooms.filter { it.id == id }
            }
        )
    }

/** The tap event of choosing an option of this type. */
internal fun FilterType.tapEvent(): TapEvent = when (this) {
    FilterType.INSTRUCTOR -> TapEvent.SCHEDULE_FILTER_INSTRUCTOR_TAPPED
    FilterType.CLASS_TYPE -> TapEvent.SCHEDULE_FILTER_CLASS_TYPE_TAPPED
    FilterType.ROOM -> TapEvent.SCHEDULE_FILTER_CLASSROOM_TAPPED
}
