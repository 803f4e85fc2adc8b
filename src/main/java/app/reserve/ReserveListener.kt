package app.reserve

import com.caldano.gritty.ui.reserve.ReserveEvent

/**
 * Implementers receive each ReserveEvent through this single callback method.
 */
interface ReserveListener {
    /** The details screen's current state; each event received becomes it. */
    var state: ReserveEvent

    fun onReserveEvent(event: ReserveEvent)
    {
        state = event
    }
}
