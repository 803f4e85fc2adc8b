package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A membership the user holds; isActive is true while it can be used to book.
 */
data class Membership(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("is_active")
    val isActive: Boolean? = null,

    @SerializedName("name")
    val name: String? = null,

    /** What cancelling the membership costs or requires, as the studio words it. */
    @SerializedName("cancellation_policy")
    val cancellationPolicy: String? = null
) {
    init {
        Logger.trace()
    }
}
