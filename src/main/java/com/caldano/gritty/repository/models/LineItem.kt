package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * One line of a cart: a product variant and how many of it, the product's id, and the purchase
 * agreement the line needs signed before it is paid (null when it needs none).
 */
data class LineItem(
    @SerializedName("quantity")
    val quantity: Int = 0,

    @SerializedName("variant")
    val variant: ProductVariant? = null,

    @SerializedName("product")
    val productId: String? = null,

    @SerializedName("purchase_agreement")
    val purchaseAgreement: LineItemAgreement? = null
) {
    init {
        Logger.trace()
    }
}
