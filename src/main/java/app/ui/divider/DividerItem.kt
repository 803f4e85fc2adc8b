package app.ui.divider

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import app.ui.items.ItemStyle
import com.caldano.gfxfit.R
import logging.Logger

/**
 * A divider line between list rows. Margins and padding are in dp; [marginStart] and [marginEnd]
 * default to [startMargin] and [endMargin] and are the ones shown. Without [color] the line keeps
 * the layout's colour.
 */
@LayoutComponent(R.layout.component_divider)
data class DividerItem(
    override val id: String,
    val startMargin: Int = 0,
    val endMargin: Int = 0,
    val paddingRight: Int = 0,
    val color: ItemStyle.ColorResource? = null,
    val marginStart: Int = startMargin,
    val marginEnd: Int = endMargin
) : ComponentItem {

    init {
        Logger.created()
    }
}
