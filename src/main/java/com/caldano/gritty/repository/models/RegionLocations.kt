package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A region with the locations that belong to it.
 */
data class RegionLocations(
    @SerializedName("region")
    val region: Region = Region(),

    @SerializedName("locations")
    val locations: List<Location> = emptyList()
) {
    init {
        Logger.trace()
    }
}
