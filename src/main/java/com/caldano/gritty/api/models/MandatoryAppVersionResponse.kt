package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The oldest app version the studio still accepts; null when it accepts any.
 */
data class MandatoryAppVersionResponse(
    @SerializedName("mandatory_app_version")
    val mandatoryAppVersion: String? = null
) {
    init {
        Logger.trace()
    }
}
