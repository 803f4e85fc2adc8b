package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A country the user can pick, by its ISO code and display name.
 */
data class Country(
    @SerializedName("code")
    val code: String = "",

    @SerializedName("name")
    val name: String = ""
) {
    init {
        Logger.trace()
    }
}
