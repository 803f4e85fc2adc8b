package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Region
import logging.Logger

/**
 * A region of a location dialog; an [expanded] region lists its locations below it.
 */
@LayoutComponent(R.layout.region_select)
data class RegionHeaderComponent(val region: Region, val expanded: Boolean) : ComponentItem {
    init {
        Logger.create()
    }

    override val id: String = "Region: ${region.id}"

    /** True for the region that is open. */
    fun isSelected(): Boolean = expanded
}
