package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Spot
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * One of the user's reservations in a ClassResponse, with its type ("standard", "standby",
 * "waitlist"), status and spot.
 */
data class ClassReservation(
    @SerializedName("id")
    val id: String,

    @SerializedName("reservation_type")
    val reservationType: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("spot")
    val spot: Spot?
) {
    init {
        Logger.log()
    }
}
