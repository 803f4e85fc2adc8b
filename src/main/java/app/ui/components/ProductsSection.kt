/*
 * Describes a list section of products for one location, drawn with the product_section_list
 * layout through the LayoutComponent annotation.
 */
package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Product
import logging.Logger

@LayoutComponent(R.layout.product_section_list)
data class ProductsSection(
    override val id: String,
    val products: List<Product>,
    val locationId: String,
    val locationName: String,
) : ComponentItem {
    init {
        Logger.logInit()
    }

    // Same content when both the products and the location match
    override fun isSameContent(otherComponent: Any): Boolean {
        Logger.logCall()
        // When the argument is not a ProductsSection, both safe casts give null and the result is
        // false. The name and id are not compared, so two sections that differ only in
        // locationName count as the same content.
        return (products == (otherComponent as? ProductsSection)?.products) && (locationId == (otherComponent as? ProductsSection)?.locationId)
    }
}
