/*
 * A closed set of location filter choices: no filter, a single region, or an explicit set of
 * locations.
 */
package app.dialogs

import logging.Logger
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region

sealed class LocationFilter {
    /**
     * This runs for every subclass instance before the subclass init, so each construction logs
     * twice; NoFilter is constructed only once.
     */
    init {
        Logger.trace()
    }

    object NoFilter : LocationFilter() {
        init {
            Logger.trace()
        }
    }

    class RegionFilter(val region: Region) : LocationFilter() {
        init {
            Logger.trace()
        }
    }

    class Locations(val locations: Set<Location>) : LocationFilter() {
        init {
            Logger.trace()
        }
    }
}
