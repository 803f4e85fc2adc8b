/*
 * Holds a set of chosen locations, so equal locations collapse, plus an optional region and region
 * id.
 */
package app.reserve

import logging.Logger
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region

data class SelectedLocations(
    val locations: Set<Location>,
    val region: Region?,
    val regionId: String?,
) {
    init {
        Logger.log()
    }
}
