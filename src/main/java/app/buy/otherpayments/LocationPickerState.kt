/*
 * Sealed set of location-picker states, some carrying a location id and name or a Location model.
 * Creating any state calls Logger.log() twice: first in the base init, then in its own init.
 */
package app.buy.otherpayments

import com.caldano.gritty.repository.models.Location
import logging.Logger

sealed class LocationPickerState {
    // Every state logs when it is created
    init { Logger.log() }

    data class TapCart(
        val locationId: String,
        val locationName: String
    ) : LocationPickerState() {
        init { Logger.log() }
    }

    /**
     * As a singleton, Closed logs only when first accessed, not on each use.
     */
    object Closed : LocationPickerState() {
        init { Logger.log() }
    }

    object Idle : LocationPickerState() {
        init { Logger.log() }
    }

    data class UpdateLocation(val location: Location) : LocationPickerState() {
        init { Logger.log() }
    }

    /**
     * locationName defaults to empty, so callers can build this from an id and step alone.
     */
    data class InitBuyPage(
        val locationId: String,
        val locationName: String = "",
        val locationPickerState: LocationPickerStep
    ) : LocationPickerState() {
        init { Logger.log() }
    }

    data class UpdateHomeLocation(val location: Location) : LocationPickerState() {
        init { Logger.log() }
    }
}
