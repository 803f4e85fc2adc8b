/*
 * Defines selection updates as either a single region or a set of locations; each build logs
 * twice, from base and variant init.
 */
package app.dialogs

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import logging.Logger

sealed class SelectionUpdate {
  data class RegionsUpdate( val region: Region) : SelectionUpdate() {
    init { Logger.debug() }
  }
  data class LocationsUpdate( val locations: Set<Location>) : SelectionUpdate() {
    init { Logger.debug() }
  }
  init { Logger.debug() }
}
