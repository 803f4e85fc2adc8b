/*
 * Fills a discount row from a DiscountComponent. Views are looked up lazily on first bind, and
 * bind uses only the current component, ignoring the previous one.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import logging.Logger.logInit
import logging.Logger.logv
import recycler.BaseViewHolder
import com.caldano.gfxfit.R

class DiscountViewHolder(private val view: View) : BaseViewHolder<DiscountComponent>(view) {

    init {
        logInit()
    }

    private val discountCodeText: TextView by lazy {
        view.findViewById(R.id.text_discount_code) as TextView
    }

    private val discountPriceText: TextView by lazy {
        view.findViewById(R.id.text_discount_price) as TextView
    }

    override fun bind(previous: DiscountComponent, current: DiscountComponent) {
        logv()
        // Automatic discounts are labelled by name, all others by code.
        discountCodeText.text = if(current.discount.isAutomatic) current.discount.name else current.discount.code
        // The total is formatted through the dash string resource, so that pattern decides how the
        // amount appears.
        discountPriceText.text = view.context.getString(R.string.dash, current.discount.amountTotal)
    }

}
