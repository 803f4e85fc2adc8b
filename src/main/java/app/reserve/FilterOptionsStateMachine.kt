/*
 * Drives the screen of one filter type's options. It gets actions through submit and row taps
 * through rowSelectedEventReceiver's flow, collected from init. The filter, the options and the
 * type are held in fields. Each change rebuilds the whole row list and sends it as
 * ComponentsUpdated through scheduleEventListener. Until an Init action, the fields hold an empty
 * ScheduleFilter, empty options and the INSTRUCTOR type.
 */
package app.reserve

import analytics.EventAnalytics
import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import app.ui.adapter.ComponentItem
import app.ui.divider.DividerItem
import app.ui.items.Header
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listitems.InstructorItem
import logging.Logger
import pricing.PriceFormatter
import rowitems.FilterOptionItem

/**
 * The screen of all options of one filter type: it shows them with the chosen ones checked and
 * keeps the filter as options are checked and unchecked.
 */
class FilterOptionsStateMachine(
    rowSelectedEventReceiver: PriceFormatter,
    coroutineScope: CoroutineScope,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
    private val scheduleEventListener: ScheduleEventListener,
    private val resources: Resources
) {
    /**
     * Replaced as a whole on Init, Reset and each toggle; currentScheduleFilter returns whatever
     * it holds at that moment.
     */
    private var scheduleFilter = ScheduleFilter()

    private var scheduleFilterOptions = ScheduleFilterOptions()

    private var filterType = FilterType.INSTRUCTOR

    init {
        Logger.create()
        // The collection lives as long as coroutineScope; each tapped row's id goes to
        // toggleOption.
        rowSelectedEventReceiver.messageFlow
            .onEach { toggleOption(it.id) }
            .launchIn(coroutineScope)
    }

    /** The filter as chosen so far. */
    fun currentScheduleFilter(): ScheduleFilter = scheduleFilter

    /**
     * Init shows the options of its type; Reset unchecks them all; CloseOptions closes the screen.
     */
    fun submit(action: FilterOptionsAction) {
        Logger.debug { "action=$action" }
        when (action) {
            is FilterOptionsAction.Init -> {
                // All three fields are replaced before anything is published, so the first rows
                // already show the filter that was passed in.
                scheduleFilter = action.scheduleFilter
                scheduleFilterOptions = action.scheduleFilterOptions
                filterType = action.filterType
                // The title goes out before the rows.
                scheduleEventListener.onScheduleEvent(
                    ScheduleEvent.TitleUpdated(resources.getString(filterType.titleRes))
                )
                publish()
            }
            FilterOptionsAction.Reset -> {
                // Clears only the selections of the type shown, so on the ROOM screen any chosen
                // instructors and class types stay chosen.
                scheduleFilter = when (filterType) {
                    FilterType.INSTRUCTOR -> scheduleFilter.copy(instructors = listOf())
                    FilterType.CLASS_TYPE -> scheduleFilter.copy(classTypes = listOf())
                    FilterType.ROOM -> scheduleFilter.copy(rooms = listOf())
                }
                scheduleEventListener.onScheduleEvent(ScheduleEvent.ClearFilters)
                publish()
            }
            FilterOptionsAction.CloseOptions -> {
                // Pops back to and including the entry tagged with FilterOptionsFragment's simple
                // class name, so that fragment must be added under that tag.
                navigator.popTo(FilterOptionsFragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    private fun toggleOption(id: String) {
        Logger.debug { "id=$id" }
        // Ignores ids of other filter types, such as a room id on the instructor screen; no
        // analytics event is sent for them.
        if (scheduleFilterOptions.typeOf(id) != filterType) return
        // The tap is tracked before the filter changes.
        eventAnalytics.track(filterType.tapEvent())
        scheduleFilter = scheduleFilter.toggled(filterType, id, scheduleFilterOptions)
        publish()
    }

    private fun publish() {
        // Always sends the full list, not just the changed row.
        scheduleEventListener.onScheduleEvent(ScheduleEvent.ComponentsUpdated(buildComponents()))
    }

    /** Every option of the type, each followed by a divider. */
    private fun buildComponents(): List<ComponentItem> {
        val components = mutableListOf<ComponentItem>()
        // Divider ids are built from the index, so they are unique within a type and the same on
        // every publish.
        when (filterType) {
            FilterType.INSTRUCTOR -> scheduleFilterOptions.instructors.forEachIndexed { index, instructor ->
                val selected = scheduleFilter.instructors.any { it.id == instructor.id }
                components.add(InstructorItem(instructor = instructor, selected = selected, textStyle = R.style.Body2))
                components.add(DividerItem(id = "Instructor Divider: $index", startMargin = 16, endMargin = 16))
            }
            FilterType.CLASS_TYPE -> scheduleFilterOptions.classTypes.forEachIndexed { index, classType ->
                val label = classType.name ?: resources.getString(R.string.class_type) + ": ${classType.id}"
                val selected = scheduleFilter.classTypes.any { it.id == classType.id }
                components.add(FilterOptionItem(id = classType.id, value = label, selected = selected, textStyle = R.style.Body2))
                components.add(DividerItem(id = "ClassType Divider: $index", startMargin = 16, endMargin = 16))
            }
            FilterType.ROOM -> scheduleFilterOptions.classRooms.forEachIndexed { index, room ->
                val selected = scheduleFilter.rooms.any { it.id == room.id }
                components.add(FilterOptionItem(id = room.id, value = room.name, selected = selected, textStyle = R.style.Body2))
                components.add(DividerItem(id = "Room Divider: $index", startMargin = 16, endMargin = 16))
            }
        }
        // When the type has no options, a single Header saying none are available is shown instead
        // of an empty list.
        if (components.isEmpty()) {
            components.add(Header(id = "Empty Options", textValue = resources.getString(R.string.none_available)))
        }
        return components
    }
}
