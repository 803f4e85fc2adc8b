package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * One line of a cart: a product variant and how many of it.
 */
data class LineItem(
    @SerializedName("quantity")
    val quantity: Int = 0,

    @SerializedName("variant")
    val variant: ProductVariant? = null
) {
    init {
        Logger.trace()
    }
}
