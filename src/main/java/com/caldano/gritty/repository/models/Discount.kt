package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A discount applied to a cart. isAutomatic is false for codes the user entered; code is the code
 * entered and amountTotal the amount it takes off, formatted.
 */
data class Discount(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("is_automatic")
    val isAutomatic: Boolean? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("amount_total")
    val amountTotal: String? = null
) {
    init {
        Logger.trace()
    }
}
