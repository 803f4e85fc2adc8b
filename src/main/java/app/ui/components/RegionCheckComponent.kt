/*
 * Checkable list item for choosing a whole region. It passes an id, a built label and the
 * selection state up to CheckableComponent.
 */
package app.ui.components

import logging.Logger.logInit
import logging.Logger.logv
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Region

/**
 * The id is the region id with check appended. The label joins the all string, the region name and
 * the locations string; trimIndent removes the indentation and each newline becomes a single
 * space.
 */
@LayoutComponent(R.layout.place_check)
data class RegionCheckComponent(
    val region: Region,
    override val isSelected: Boolean
) : CheckableComponent(
    region.id + "check",
    """
        ${GrittyApplication.appContext.resources.getString(R.string.all)}
        ${region.name}
        ${GrittyApplication.appContext.resources.getString(R.string.locations)}
        """.trimIndent().replace("\n", " "),
    isSelected
) {

    init {
        logInit()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        logv()
        val other = otherComponent as? RegionCheckComponent
        // Compares region name and selection rather than region id, so two regions with the same
        // name count as the same component.
        return other?.region?.name == region.name &&
                other?.isSelected == isSelected
    }

}
