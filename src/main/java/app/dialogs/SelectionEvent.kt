package app.dialogs

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import logging.Logger

/**
 * A choice made in a location dialog, sent by its rows to the dialog's state machine. Idle is the
 * relay's first message, before any choice.
 */
sealed class SelectionEvent {
    init {
        Logger.debug()
    }

    object Idle : SelectionEvent() {
        init {
            Logger.debug()
        }
    }

    /** A region was opened. */
    data class RegionSelected(val region: Region) : SelectionEvent() {
        init {
            Logger.debug()
        }
    }

    data class LocationSelected(val location: Location) : SelectionEvent() {
        init {
            Logger.debug()
        }
    }

    data class LocationDeselected(val location: Location) : SelectionEvent() {
        init {
            Logger.debug()
        }
    }

    /** All locations of the region were chosen. */
    data class RegionCheckSelected(val region: Region) : SelectionEvent() {
        init {
            Logger.debug()
        }
    }

    data class RegionCheckDeselected(val region: Region) : SelectionEvent() {
        init {
            Logger.debug()
        }
    }
}
