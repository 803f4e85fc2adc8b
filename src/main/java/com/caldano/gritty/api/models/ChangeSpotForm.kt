package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Body of the request that moves a reservation to another spot.
 */
data class ChangeSpotForm(
    @SerializedName("spot")
    val spotId: String
) {
    init {
        Logger.trace()
    }
}
