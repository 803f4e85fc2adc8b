package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The tenant's text for the tracking consent dialog.
 */
data class TrackingConsentCopy(
    @SerializedName("banner")
    val banner: String? = null
) {
    init {
        Logger.trace()
    }
}
