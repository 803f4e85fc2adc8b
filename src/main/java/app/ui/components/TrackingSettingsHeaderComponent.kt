package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/**
 * The header of the strictly necessary section of the tracking settings: always on, it only opens
 * and closes.
 */
@LayoutComponent(R.layout.component_tracking_settings_header)
data class TrackingSettingsHeaderComponent(
    override val id: String,
    val isIconExpanded: Boolean,
    val title: String
) : ComponentItem {
    init {
        Logger.logConstructor()
    }
}
