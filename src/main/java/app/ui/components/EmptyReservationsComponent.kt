/*
 * Marker list item bound to the empty-reservations layout; its default id is the class name.
 */
package app.ui.components

import logging.Logger.logInit
import logging.Logger.logv
import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R

@LayoutComponent(R.layout.compnent_empty_reservations)
data class EmptyReservationsComponent(
    override val id: String = EmptyReservationsComponent::class.java.name
): ComponentItem {

    init {
        logInit()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        logv()
        // Only the type is checked, so instances match even when their ids differ.
        return otherComponent is EmptyReservationsComponent
    }

}
