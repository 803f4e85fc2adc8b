/*
 * bind writes the component's name and price as given and joins its details into one text view.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import com.caldano.gfxfit.R
import logging.Logger
import recycler.BaseViewHolder

/** Shows the head of a product page: name, price and the product's terms, one per line. */
class ProductDetailHeaderViewHolder(view: View) : BaseViewHolder<ProductDetailHeaderComponent>(view) {
    private val nameView: TextView = view.findViewById(R.id.text_product_name)
    private val priceView: TextView = view.findViewById(R.id.text_product_price)
    private val detailsView: TextView = view.findViewById(R.id.text_product_details)

    init {
        Logger.trace()
    }

    override fun bind(previous: ProductDetailHeaderComponent?, current: ProductDetailHeaderComponent) {
        Logger.trace { "product=${current.id}" }
        nameView.text = current.name
        priceView.text = current.price
        // Details ["10 classes", "No expiry"] show as two lines. An empty list hides the view
        // rather than leaving a blank line.
        detailsView.text = current.details.joinToString("\n")
        detailsView.visibility = if (current.details.isEmpty()) View.GONE else View.VISIBLE
    }
}
