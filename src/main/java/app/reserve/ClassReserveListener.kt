/*
 * Callback that receives the ReserveClassItem whose reserve action was clicked.
 */
package app.reserve

import com.caldano.gritty.ui.reserve.ReserveClassItem

interface ClassReserveListener {

    fun onReserveClicked(reserveClassItem: ReserveClassItem)
}
