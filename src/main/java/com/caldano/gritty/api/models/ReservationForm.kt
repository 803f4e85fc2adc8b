package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Body of the request that reserves a place in a class: its kind, the spot for pick-a-spot
 * classes, and whether it is for a guest (with the guest's email when the studio asks for it).
 */
data class ReservationForm(
    @SerializedName("scheduled_class")
    val classId: String,

    @SerializedName("reservation_type")
    val reservationType: ReservationType,

    @SerializedName("spot")
    val spotId: String? = null,

    @SerializedName("is_guest")
    val isGuest: Boolean = false,

    @SerializedName("guest_email")
    val guestEmail: String? = null
) {
    init {
        Logger.trace()
    }
}
