package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/** The head of a product page (ProductDetailHeaderViewHolder): its [name], [price] and the [details] of its terms. */
@LayoutComponent(R.layout.component_product_detail_header)
data class ProductDetailHeaderComponent(
    override val id: String,
    val name: String,
    val price: String,
    val details: List<String>
) : ComponentItem {
    init {
        Logger.trace()
    }
}
