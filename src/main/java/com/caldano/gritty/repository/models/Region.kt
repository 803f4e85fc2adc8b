package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A group of studio locations, such as a city.
 */
data class Region(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("name")
    val name: String = ""
) {
    init {
        Logger.trace()
    }
}
