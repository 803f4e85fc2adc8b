package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Pagination
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * One page of the studio's locations as the API sends it.
 */
data class LocationsPage(
    @SerializedName("locations")
    val locations: List<Location> = emptyList(),

    @SerializedName("pagination")
    val pagination: Pagination? = null
) {
    init {
        Logger.trace()
    }
}
