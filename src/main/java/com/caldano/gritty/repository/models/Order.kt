package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A purchase the user made; quantity is the number of items it holds.
 */
data class Order(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("status")
    val status: OrderStatus? = null,

    @SerializedName("quantity")
    val quantity: Int = 0,

    /** The amount paid, formatted in the studio's currency. */
    @SerializedName("total")
    val total: String? = null,

    /** When the order was placed (ISO 8601). */
    @SerializedName("created")
    val created: String? = null
) {
    init {
        Logger.trace()
    }
}
