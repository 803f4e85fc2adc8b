package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.GiftCardOptions
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Body of the request that adds a product to the cart; giftCard is set for gift cards only.
 */
data class CartItemForm(
    @SerializedName("product")
    val productId: String,

    @SerializedName("quantity")
    val quantity: Int,

    @SerializedName("gift_card")
    val giftCard: GiftCardOptions? = null
) {
    init {
        Logger.trace()
    }
}
