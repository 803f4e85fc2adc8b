package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A group of products the server offers together, such as the add-ons suggested for a class.
 */
data class ProductSection(
    @SerializedName("products")
    val products: List<Product> = emptyList()
) {
    init {
        Logger.trace()
    }
}
