package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The variant of a product that a cart line holds, such as "10 classes".
 */
data class ProductVariant(
    @SerializedName("name")
    val name: String? = null
) {
    init {
        Logger.trace()
    }
}
