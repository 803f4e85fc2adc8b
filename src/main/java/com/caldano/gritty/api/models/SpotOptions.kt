package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * How many places of each kind a class still has: primary (standard spots), secondary (spots off
 * the map), standby and waitlist. All are 0 when the server sends none.
 */
data class SpotOptions(
    @SerializedName("primary_availability")
    val primaryAvailability: Int = 0,

    @SerializedName("secondary_availability")
    val secondaryAvailability: Int = 0,

    @SerializedName("standby_availability")
    val standbyAvailability: Int = 0,

    @SerializedName("waitlist_availability")
    val waitlistAvailability: Int = 0
) {
    init {
        Logger.trace()
    }
}
