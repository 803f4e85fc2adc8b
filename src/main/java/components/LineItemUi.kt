package components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.LineItem
import com.caldano.gritty.repository.models.LineItemAgreement
import logging.Logger

/**
 * A checkout row: the cart line [t], whether its price is shown tax included, and whether the
 * divider under it is hidden (the last row).
 */
@LayoutComponent(R.layout.line_item_component)
class LineItemUi(
    t: LineItem,
    val shouldIncludeTaxInTotalPrice: Boolean,
    val shouldHideItemDivider: Boolean
) : ComponentItem {
    init {
        Logger.trace()
    }

    /** The cart line. */
    val lineItem: LineItem = t

    /** The purchase agreement the line needs, null when none. */
    val agreement: LineItemAgreement? get() = lineItem.purchaseAgreement

    override val id: String
        get() = lineItem.productId ?: lineItem.variant?.name.orEmpty()

    override fun isSameContent(otherComponent: Any): Boolean =
        otherComponent is LineItemUi &&
            otherComponent.lineItem == lineItem &&
            otherComponent.shouldIncludeTaxInTotalPrice == shouldIncludeTaxInTotalPrice &&
            otherComponent.shouldHideItemDivider == shouldHideItemDivider

    override fun toString(): String = "LineItemUi(lineItem=$lineItem, shouldHideItemDivider=$shouldHideItemDivider)"
}
