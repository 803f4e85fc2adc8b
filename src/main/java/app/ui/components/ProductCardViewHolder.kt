/*
 * Binds a product card: the name, the formatted price in the theme's accent colour, and a credit
 * label that is hidden when it is null or empty. A tap opens the product's page in the buy flow.
 * It passes a ViewAction built from the card's location id and BuyPresenter.SOURCE, so the page
 * knows which location the card came from.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import app.buy.otherpayments.BuyFlowPage
import app.buy.otherpayments.BuyPresenter
import app.buy.otherpayments.TorraTroAction
import app.chat.formatCreditQuantityLabel
import app.messages.formatAmount
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import logging.Logger
import preferences.ThemePersistence
import recycler.BaseViewHolder

/** Shows a product's name, price and credits; a tap opens the product's page in the buy flow. */
class ProductCardViewHolder(
    view: View,
    private val navigator: Navigator,
    private val themePersistence: ThemePersistence
) : BaseViewHolder<ProductCardItem>(view) {
    private val nameView: TextView = view.findViewById(R.id.text_product_card_name)
    private val priceView: TextView = view.findViewById(R.id.text_product_card_price)
    private val detailView: TextView = view.findViewById(R.id.text_product_card_detail)

    init {
        Logger.trace()
    }

    override fun bind(previous: ProductCardItem?, current: ProductCardItem) {
        Logger.trace { "product=${current.product.id}" }
        nameView.text = current.product.name
        priceView.text = formatAmount(current.product.price)
        // The accent colour is read on every bind, so it follows the theme current at that time.
        priceView.setTextColor(themePersistence.accentColor())
        val detail = current.product.formatCreditQuantityLabel()
        detailView.text = detail
        // A product with no credit label, whether null or empty, leaves no blank line.
        detailView.visibility = if (detail.isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.setOnClickListener {
            Logger.info { "CLICK: product ${current.product.id}" }
            // The page and its ViewAction are built when the tap happens, from the item bound at
            // that time.
            navigator.openLink(
                BuyFlowPage.ProductPage(
                    current.product,
                    false,
                    TorraTroAction.ViewAction(current.locationId, BuyPresenter.SOURCE)
                )
            )
        }
    }
}
