/*
 * Binds a products section: the title shows the location's name, and the nested list shows one
 * ProductCardItem per product.
 */
package app.ui.components

import adapters.AddonsAdapter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gfxfit.R
import logging.Logger
import recycler.BaseViewHolder

/** Shows a products section: its location's name above the section's product cards. */
class ProductSectionListViewHolder(
    view: View,
    private val adapter: AddonsAdapter
) : BaseViewHolder<ProductsSection>(view) {
    private val titleView: TextView = view.findViewById(R.id.text_product_section_title)
    private val products: RecyclerView = view.findViewById(R.id.recycler_product_section)

    init {
        Logger.trace()
        // The nested list gets its adapter once, at construction. Every bind then reuses that
        // adapter.
        products.adapter = adapter
    }

    override fun bind(previous: ProductsSection?, current: ProductsSection) {
        Logger.trace { "section=${current.id}, products=${current.products.size}" }
        titleView.text = current.locationName
        // Every card carries the section's location id and name, so a tap on any card opens the
        // buy flow for this section's location.
        adapter.submitList(current.products.map { ProductCardItem(it, current.locationId, current.locationName) })
    }
}
