package app.ui.components

import app.buy.otherpayments.VariantSelection
import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/** The quantity row of a product page (AddonQuantityViewHolder): how many of [variantSelection] to buy. */
@LayoutComponent(R.layout.component_qty)
data class AddonQuantityComponent(val variantSelection: VariantSelection) : ComponentItem {
    init {
        Logger.trace()
    }

    override val id: String
        get() = "quantity-${variantSelection.productId}"
}
