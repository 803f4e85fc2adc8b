package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A class credit (pass) the user owns; only credits whose expired is false can still be used.
 */
data class Credit(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("expired")
    val expired: Boolean? = null
) {
    init {
        Logger.trace()
    }
}
