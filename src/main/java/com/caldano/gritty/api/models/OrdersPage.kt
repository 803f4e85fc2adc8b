package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.Pagination
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * One page of the user's orders as the API sends it.
 */
data class OrdersPage(
    @SerializedName("orders")
    val orders: List<Order> = emptyList(),

    @SerializedName("pagination")
    val pagination: Pagination? = null
) {
    init {
        Logger.trace()
    }
}
