package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/** The gift card form of a gift card's page (GiftCardFormViewHolder), for the product [productId]. */
@LayoutComponent(R.layout.component_gift_card_detail)
data class GiftCardFormComponent(val productId: String) : ComponentItem {
    init {
        Logger.trace()
    }

    override val id: String
        get() = "gift-card-$productId"
}
