package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A discount applied to a cart. isAutomatic is false for codes the user entered.
 */
data class Discount(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("is_automatic")
    val isAutomatic: Boolean? = null
) {
    init {
        Logger.trace()
    }
}
