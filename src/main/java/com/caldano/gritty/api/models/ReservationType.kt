package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

/**
 * The kind of reservation asked for: a standard place, a standby place, or a place on the waitlist.
 */
enum class ReservationType {
    @SerializedName("standard")
    STANDARD,

    @SerializedName("standby")
    STANDBY,

    @SerializedName("waitlist")
    WAITLIST
}
