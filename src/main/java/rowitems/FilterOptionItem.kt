package rowitems

import androidx.annotation.StyleRes
import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/**
 * A class type or room a schedule filter can choose: its [id], the text shown and whether it is
 * [selected].
 */
@LayoutComponent(R.layout.component_row_checkbox)
data class FilterOptionItem(
    override val id: String,
    val value: String,
    val selected: Boolean,
    @StyleRes val textStyle: Int
) : ComponentItem {
    init {
        Logger.create()
    }
}
