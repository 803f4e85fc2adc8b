package app.ui.items

import androidx.annotation.ColorRes

/** How a list row takes one of its colours. */
sealed class ItemStyle {

    /** The colour resource [colorRes]. */
    data class ColorResource(@ColorRes val colorRes: Int) : ItemStyle()
}
