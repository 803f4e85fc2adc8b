package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.ScheduledClass
import logging.Logger

/**
 * A reservation in the reservation history: its class, the reservation's status (CHECK IN,
 * STANDARD CANCEL, ...), whether the row shows the class's date (the first row of a day does) and
 * whether a tap opens the reservation's details.
 */
@LayoutComponent(R.layout.component_class_history)
data class ClassRowItem(
    val reservationId: String?,
    val schedule: ScheduledClass,
    val status: String,
    val showDate: Boolean,
    val isClickable: Boolean
) : ComponentItem {
    init {
        Logger.created()
    }

    override val id: String get() = "class row ${reservationId ?: schedule.classEntity.id}"
}
