/*
 * Builds a label for the selected locations. A set region wins and gives its name; otherwise one
 * location gives its name, several give a shared string resource, and none gives null.
 */
package app.chat

import app.reserve.SelectedLocations
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import logging.Logger

fun SelectedLocations.getRegionOrLocationName(): String? {
    Logger.logCall()
    val r = region
    if (r != null) return r.name
    return when {
        locations.isEmpty() -> null
        locations.size == 1 -> {
            val l = locations.first()
            l.name
        }
        else -> {
            val app = GrittyApplication.getInstance()
            app.resources.getString(R.string.mult_loc)
        }
    }
}
