package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Body of the requests that apply a discount code or redeem a gift card.
 */
data class CodeForm(
    @SerializedName("code")
    val code: String
) {
    init {
        Logger.trace()
    }
}
