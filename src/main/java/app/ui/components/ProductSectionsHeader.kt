/*
 * A list row holding only a heading title, which also serves as the row's id.
 */
package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/** The heading above the products sections (ProductSectionsHeaderViewHolder). */
@LayoutComponent(R.layout.product_sections_header)
data class ProductSectionsHeader(val title: String) : ComponentItem {
    init {
        Logger.trace()
    }

    /**
     * Two headers with equal titles count as the same row.
     */
    override val id: String
        get() = title
}
