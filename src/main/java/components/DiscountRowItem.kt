/*
 * Adapts one Discount to the DiscountComponent interface. Both properties are recomputed on every
 * read, with code falling back to name and null strings becoming empty.
 */
package components

import app.ui.adapter.LayoutComponent
import app.ui.components.DiscountComponent
import app.ui.components.DiscountLine
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Discount
import logging.Logger

/** A checkout row of one discount applied to the cart. */
@LayoutComponent(R.layout.discount_item_component)
data class DiscountRowItem(val discountItem: Discount) : DiscountComponent {
    init {
        Logger.trace()
    }

    override val id: String
        get() = discountItem.code ?: discountItem.name.orEmpty()

    /**
     * isAutomatic is true only for a stored true; null counts as false.
     */
    override val discount: DiscountLine
        get() = DiscountLine(
            name = discountItem.name.orEmpty(),
            code = discountItem.code ?: discountItem.name.orEmpty(),
            isAutomatic = discountItem.isAutomatic == true,
            amountTotal = discountItem.amountTotal.orEmpty()
        )
}
