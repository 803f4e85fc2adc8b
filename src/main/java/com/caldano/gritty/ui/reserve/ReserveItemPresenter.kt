/*
 * Builds the rows of the reserve sheet from a scheduled class and the spot picked, and picks the
 * label of its reserve button. Each row is added in a fixed order: name, time, place, one row per
 * instructor, spot, then a bottom spacer. Rows whose data is missing are left out, so the list can
 * be as short as the name row and the spacer. Text comes from the injected resources, so labels
 * follow the device's locale.
 */
package com.caldano.gritty.ui.reserve

import analytics.EventAnalytics
import android.content.res.Resources
import app.messages.CalendarUtils
import app.ui.adapter.ComponentItem
import app.ui.components.InstructorComponent
import app.ui.items.Header
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.repository.models.Spot
import logging.Logger
import spacing.SpacerItem

/** Builds the rows that describe a class and the reservation about to be made in it. */
class ReserveItemPresenter(
    private val resources: Resources,
    private val eventAnalytics: EventAnalytics
) {
    init {
        Logger.trace()
    }

    /** The class's name, day and time, studio and room, a row per instructor, and the spot picked. */
    fun buildItems(scheduledClass: ScheduledClass, spot: Spot?): List<ComponentItem> {
        Logger.trace { "classId=${scheduledClass.classEntity.id}, spot=${spot?.name}" }
        val classEntity = scheduledClass.classEntity
        val items = mutableListOf<ComponentItem>()
        // The name row is always added. Its title falls back to the class type's name, then to an
        // empty string, when the class has no name.
        items.add(
            Header(
                id = "Reserve Class Name",
                title = classEntity.name ?: scheduledClass.classType?.name.orEmpty(),
                horizontalPadding = 16,
                styleResId = R.style.Subtitle2
            )
        )
        // The time row is added only when the class has a start time. The date and the time are
        // formatted separately and put into one label.
        classEntity.startDateTime?.let { start ->
            items.add(
                Header(
                    id = "Reserve Class Time",
                    title = resources.getString(
                        R.string.label_class_time,
                        CalendarUtils.formatDate(start),
                        CalendarUtils.formatTime(start)
                    ),
                    horizontalPadding = 16
                )
            )
        }
        // For example, location "Downtown" and room "Room B" give "Downtown · Room B". If either
        // is null or blank, only the other shows.
        val place = listOfNotNull(scheduledClass.location?.name, classEntity.classroomName)
            .filter { it.isNotBlank() }
            .joinToString(" · ")
        // When both names are missing or blank the joined text is empty and no place row is added.
        if (place.isNotEmpty()) {
            items.add(Header(id = "Reserve Class Place", title = place, horizontalPadding = 16))
        }
        // One row per instructor; its "Details" opens the instructor's bio.
        scheduledClass.instructors.forEach { items.add(InstructorComponent(it)) }
        // The spot row needs both a spot and a non-null name. A spot without a name adds nothing.
        spot?.name?.let { name ->
            items.add(
                Header(
                    id = "Reserve Spot",
                    title = resources.getString(R.string.label_reserve_spot_title, name),
                    horizontalPadding = 16,
                    styleResId = R.style.Subtitle2
                )
            )
        }
        // The spacer is always the last row, even when every optional row was left out.
        items.add(SpacerItem(id = "Reserve Items Bottom Spacer", height = 8))
        return items
    }

    /** The reserve button's text: join the waitlist or standby, reserve for a guest, or reserve. */
    fun buttonText(reservationType: ReservationType, isGuest: Boolean): String = resources.getString(
        when {
            // Waitlist and standby are checked before the guest flag. So a guest joining a
            // waitlist sees the waitlist label, not the guest label.
            reservationType == ReservationType.WAITLIST -> R.string.label_join_waitlist
            reservationType == ReservationType.STANDBY -> R.string.label_join_standby
            isGuest -> R.string.label_reserve_for_guest
            else -> R.string.reserve
        }
    )
}
