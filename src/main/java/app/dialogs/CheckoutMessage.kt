/*
 * Defines the closed set of checkout selection messages: idle, a region chosen, and a location or
 * region checkbox selected or deselected. Building any data variant logs twice, from its own init
 * and from the base init.
 */
package app.dialogs

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import logging.Logger

sealed class CheckoutMessage {
  /**
   * As an object, Idle runs its init once, on first access.
   */
  object Idle : CheckoutMessage() {
    init { Logger.debug() }
  }
  data class RegionSelected (val region: Region) : CheckoutMessage() {
    init { Logger.debug() }
  }
  data class LocationSelected(val location: Location) : CheckoutMessage() {
    init { Logger.debug() }
  }
  data class LocationDeSelected(val location:Location) : CheckoutMessage() {
    init { Logger.debug() }
  }
  data class RegionCheckSelected(val region: Region) : CheckoutMessage() {
    init { Logger.debug() }
  }
  data class RegionCheckDeSelected(val region: Region) : CheckoutMessage() {
    init { Logger.debug() }
  }
  init { Logger.debug() }
}
