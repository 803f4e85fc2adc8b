package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Location
import logging.Logger

/**
 * A location of a location dialog, [selected] when it is chosen.
 */
@LayoutComponent(R.layout.location_select)
data class LocationItem(val location: Location, val selected: Boolean) : ComponentItem {
    init {
        Logger.create()
    }

    override val id: String = "Location: ${location.id}"
}

/** A location of the dialog that chooses several locations. */
typealias LocationItemComponent = LocationItem
