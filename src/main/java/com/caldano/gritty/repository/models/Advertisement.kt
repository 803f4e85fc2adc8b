package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * An advertisement shown on Home: an image that opens redirectUrl when tapped.
 */
data class Advertisement(
    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("redirect_url")
    val redirectUrl: String = ""
) {
    init {
        Logger.trace()
    }
}
