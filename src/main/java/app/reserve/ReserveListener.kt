package app.reserve

import com.caldano.gritty.ui.reserve.ReserveEvent

/**
 * Implementers receive each ReserveEvent through this single callback method.
 */
interface ReserveListener {
    fun onReserveEvent(event: ReserveEvent)
}
