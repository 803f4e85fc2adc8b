package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/**
 * The title of the home screen's upcoming classes, with the number of upcoming reservations.
 */
@LayoutComponent(R.layout.component_upcoming_reservations)
data class ReservationCountComponent(
    val count: Int,
    override val id: String = ReservationCountComponent::class.java.name
) : ComponentItem {
    init {
        Logger.traceCreate { "count=$count" }
    }
}
