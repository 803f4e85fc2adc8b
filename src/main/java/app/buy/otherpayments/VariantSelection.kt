package app.buy.otherpayments

import logging.Logger

/**
 * What the product page has chosen for [productId]: its [variant] (null for a product without
 * variants) and the [quantity] to add to the cart.
 */
data class VariantSelection(
    val productId: String,
    val variant: String? = null,
    val quantity: Int = 1
) {
    init {
        Logger.trace()
    }
}

/** The name SelectVariantComponent gives the product page's current choice; see [VariantSelection]. */
typealias VariantSelections = VariantSelection
