package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Product
import logging.Logger

/** A product card of a products section (ProductCardViewHolder): [product], sold at [locationId]. */
@LayoutComponent(R.layout.product_card)
data class ProductCardItem(
    val product: Product,
    val locationId: String,
    val locationName: String
) : ComponentItem {
    init {
        Logger.trace()
    }

    override val id: String
        get() = product.id
}
