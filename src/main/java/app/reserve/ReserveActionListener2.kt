/*
 * Contract through which a single ReserveAction is handed to an implementer.
 */
package app.reserve

import com.caldano.gritty.ui.reserve.ReserveAction

interface ReserveActionListener2 {
    fun onReserveAction(action: ReserveAction)
}
