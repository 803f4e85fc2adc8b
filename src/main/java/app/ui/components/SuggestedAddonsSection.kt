package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/** The add-ons suggested for a reservation, side by side in one row. */
@LayoutComponent(R.layout.component_addons_section)
data class SuggestedAddonsSection(
    override val id: String,
    val addOnsComponents: List<AddonComponent>
) : ComponentItem {
    init {
        Logger.trace()
    }
}
