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
    val expired: Boolean? = null,

    @SerializedName("name")
    val name: String? = null,

    /** The classes still left on it. */
    @SerializedName("remaining")
    val remaining: Int = 0
) {
    init {
        Logger.trace()
    }
}
