package spacing

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import app.ui.items.ItemStyle
import com.caldano.gfxfit.R
import logging.Logger

/**
 * A blank gap between list rows, [topPadding] dp high ([height] unless given). Without
 * [backgroundColor] the gap keeps the layout's background.
 */
@LayoutComponent(R.layout.component_spacer)
data class SpacerItem(
    override val id: String,
    val height: Int = 0,
    val backgroundColor: ItemStyle.ColorResource? = null,
    val topPadding: Int = height
) : ComponentItem {

    init {
        Logger.created()
    }
}
