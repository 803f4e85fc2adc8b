package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Spot
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The room layout of a pick-a-spot ClassResponse: its spots, as the API sends them.
 */
data class LayoutResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("spots")
    val spots: List<Spot>?
) {
    init {
        Logger.log()
    }
}
