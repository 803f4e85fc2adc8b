package app.reserve

import com.caldano.gritty.ui.reserve.ReserveAction

/**
 * Fun interface, so each reserve action handler can be a lambda.
 */
fun interface ReserveActionListener {
    fun onReserveAction(action: ReserveAction)
}
