/*
 * Models the user's reservations as the API returns them. One type is a single reservation with
 * its class, spot, status, kind and waitlist standing; the other is a page that pairs a list of
 * them with pagination. Every parameter of both classes has a default, so Kotlin gives each a
 * no-arg constructor, and keys the JSON lacks keep those defaults.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Pagination
import com.caldano.gritty.repository.models.Spot
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A reservation as the API sends it: like Reservation, with its class in the API's ClassResponse
 * shape.
 */
data class ReservationResponse(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("scheduled_class")
    val scheduledClass: ClassResponse? = null,

    @SerializedName("spot")
    val spot: Spot? = null,

    @SerializedName("status")
    val status: String = "",

    @SerializedName("reservation_type")
    val reservationType: String = "",

    @SerializedName("is_booked_for_me")
    val isBookedForMe: Boolean = false,

    @SerializedName("is_waitlist_reservation")
    val isWaitlistReservation: Boolean = false,

    @SerializedName("waitlist_position")
    val waitlistPosition: Int? = null,

    @SerializedName("is_change_spots_enabled")
    val isChangeSpotsEnabled: Boolean = false,

    @SerializedName("live_stream_url")
    val liveStreamUrl: String? = null,

    @SerializedName("live_stream_booking_window")
    val liveStreamBookingWindow: String? = null
) {
    /**
     * Runs on every construction, including each one Gson makes for a reservation in a page.
     */
    init {
        Logger.trace()
    }
}

/**
 * One page of the user's reservations as the API sends it.
 */
data class ReservationsPage(
    @SerializedName("reservations")
    val reservations: List<ReservationResponse> = emptyList(),

    @SerializedName("pagination")
    val pagination: Pagination? = null
) {
    /**
     * The same logging call as ReservationResponse, made once per page.
     */
    init {
        Logger.trace()
    }
}
