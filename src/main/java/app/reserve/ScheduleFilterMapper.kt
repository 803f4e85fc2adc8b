/*
 * Turns the current filter and the available filter options into one flat list of rows for the
 * filter screen. The three groups come in a fixed order: instructors, then class types, then
 * rooms. Each group has a header, then up to three option rows each followed by a divider. When a
 * group has no options, it shows a "none available" text between two spacers instead. Strings are
 * read through the application singleton, so the application must already exist when this runs.
 */
package app.reserve

import listitems.FilterHeaderItem
import listitems.InstructorItem
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import rowitems.FilterOptionItem
import app.ui.items.Header
import app.ui.divider.DividerItem
import spacing.SpacerItem
import logging.Logger
import app.ui.adapter.ComponentItem

class ScheduleFilterMapper {

    init {
        Logger.trace()
    }

    // Each filter group lists at most three options; the header offers "view all" beyond that.
    fun buildComponents(
        scheduleFilter: ScheduleFilter,
        scheduleFilterOptions: ScheduleFilterOptions
    ): List<ComponentItem> {
        Logger.traceEnter()
        val components = mutableListOf<ComponentItem>()
        val instructors = mutableListOf<ComponentItem>()
        // Each option row is followed by its divider, so a group adds at most six items. For
        // example, with five instructors it adds three rows, three dividers, and a header that
        // shows view all. The index in the divider id keeps the ids distinct within the group.
        scheduleFilterOptions.instructors.take(3).forEachIndexed { index, instructor ->
            val selected = scheduleFilter.instructors.contains(instructor)
            instructors.add(
                InstructorItem(
                    instructor = instructor,
                    selected = selected,
                    textStyle = R.style.Body2
                )
            )
            instructors.add(
                DividerItem(
                    id = "Instructor Divider: $index",
                    startMargin = 16,
                    endMargin = 16
                )
            )
        }
        // The header comes before its options. Its count covers every selected instructor,
        // including ones beyond the first three. For example, selecting options four and five
        // gives a count of 2 while none of the visible rows is marked.
        components.add(
            FilterHeaderItem(
                filterType = FilterType.INSTRUCTOR,
                selectedFilterCount = scheduleFilter.instructors.size,
                showViewAll = scheduleFilterOptions.instructors.size > 3
            )
        )
        // An empty group gets an 8-high spacer, the "none available" text, and another 8-high
        // spacer. The group's name is part of each id, so the ids stay distinct across the whole
        // list.
        if (instructors.isNotEmpty()) {
            components.addAll(instructors)
        } else {
            components.add(
                SpacerItem(
                    id = "Instructor Options Top Spacer",
                    height = 8
                )
            )
            components.add(
                Header(
                    id = "Empty Instructor Options",
                    textValue = GrittyApplication.application.resources.getString(R.string.none_available)
                )
            )
            components.add(
                SpacerItem(
                    id = "Empty Instructor Options Top Spacer",
                    height = 8
                )
            )
        }

        val classTypes = mutableListOf<ComponentItem>()
        scheduleFilterOptions.classTypes.take(3).forEachIndexed { index, classType ->
            val classTypeLabel = GrittyApplication.application.resources.getString(R.string.class_type)
            classTypes.add(
                FilterOptionItem(
                    id = classType.id,
                    value = classType.name ?: classTypeLabel + ": ${classType.id}",
                    selected = scheduleFilter.classTypes.contains(classType),
                    textStyle = R.style.Body2
                )
            )
            classTypes.add(
                DividerItem(
                    id = "ClassType Divider: $index",
                    startMargin = 16,
                    endMargin = 16
                )
            )
        }
        components.add(
            FilterHeaderItem(
                filterType = FilterType.CLASS_TYPE,
                selectedFilterCount = scheduleFilter.classTypes.size,
                showViewAll = scheduleFilterOptions.classTypes.size > 3
            )
        )
        if (classTypes.isNotEmpty()) {
            components.addAll(classTypes)
        } else {
            components.add(
                SpacerItem(
                    id = "ClassType Options Top Spacer",
                    height = 8
                )
            )
            components.add(
                Header(
                    id = "Empty ClassType Options",
                    textValue = GrittyApplication.application.resources.getString(R.string.none_available)
                )
            )
            components.add(
                SpacerItem(
                    id = "Empty ClassType Options Top Spacer",
                    height = 8
                )
            )
        }

        val rooms = mutableListOf<ComponentItem>()
        // Options come from classRooms, while selection is checked against the filter's rooms, and
        // the room's name is shown as it is.
        scheduleFilterOptions.classRooms.take(3).forEachIndexed { index, room ->
            val selected = scheduleFilter.rooms.contains(room)
            rooms.add(
                FilterOptionItem(
                    id = room.id,
                    value = room.name,
                    selected = selected,
                    textStyle = R.style.Body2
                )
            )
            rooms.add(
                DividerItem(
                    id = "Room Divider: $index",
                    startMargin = 16,
                    endMargin = 16
                )
            )
        }
        components.add(
            FilterHeaderItem(
                filterType = FilterType.ROOM,
                selectedFilterCount = scheduleFilter.rooms.size,
                showViewAll = scheduleFilterOptions.classRooms.size > 3
            )
        )
        if (rooms.isNotEmpty()) {
            components.addAll(rooms)
        } else {
            components.add(
                SpacerItem(
                    id = "Room Options Top Spacer",
                    height = 8
                )
            )
            components.add(
                Header(
                    id = "Empty Room Options",
                    textValue = GrittyApplication.application.resources.getString(R.string.none_available)
                )
            )
            components.add(
                SpacerItem(
                    id = "Empty Room Options Top Spacer",
                    height = 8
                )
            )
        }
        // Logs the whole list at debug level before it is returned.
        Logger.debug { "components=$components" }
        return components
    }
}
