/*
 * Carries one studio location from the API. It holds address and contact fields for display, its
 * coordinates, and the geo check-in settings: whether check-in is gated by distance, and the
 * allowed distance. Only id is required; every other field is null when the server leaves it out.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The location of a ClassResponse, as the API sends it.
 */
data class LocationResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String?,

    @SerializedName("region_id")
    val regionId: String?,

    @SerializedName("address_1")
    val address1: String?,

    @SerializedName("address_2")
    val address2: String?,

    @SerializedName("city")
    val city: String?,

    @SerializedName("state_province")
    val stateProvince: String?,

    @SerializedName("postal_code")
    val postalCode: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("phone_number")
    val phoneNumber: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("latitude")
    val latitude: Double?,

    @SerializedName("longitude")
    val longitude: Double?,

    @SerializedName("gate_geo_check_in_by_distance")
    val gateGeoCheckInByDistance: Boolean?,

    @SerializedName("geo_check_in_distance")
    val geoCheckInDistance: Long?
) {
    /**
     * Each construction calls Logger.log with no arguments.
     */
    init {
        Logger.log()
    }
}
