package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The class type of a ClassResponse, as the API sends it.
 */
data class ClassTypeResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String?,

    @SerializedName("duration_formatted")
    val durationFormatted: String?,

    @SerializedName("is_live_stream")
    val isLiveStream: Boolean?
) {
    init {
        Logger.log()
    }
}
