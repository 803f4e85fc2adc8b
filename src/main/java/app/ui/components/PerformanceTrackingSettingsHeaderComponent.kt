/*
 * Immutable header row for performance tracking settings, tied to its layout through the
 * annotation.
 */
package app.ui.components

import com.caldano.gfxfit.R
import logging.Logger
import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent

@LayoutComponent(layoutId = R.layout.component_performance_settings_header)
data class PerformanceTrackingSettingsHeaderComponent(
    override val id: String,
    val isIconExpanded: Boolean,
    val title: String,
    val isChecked: Boolean
) : ComponentItem {

    init {
        Logger.logConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        // Only the id is compared, so a changed title, icon state or checked state still counts as
        // the same component.
        return id == (otherComponent as ComponentItem).id
    }
}
