package app.reserve

import com.caldano.gritty.ui.reserve.ReserveAction
import com.caldano.gritty.ui.reserve.ReserveConfirmationState

/**
 * The reservation confirmation as its presenter sees it: each state it sets becomes [state].
 */
interface ReserveActionListener {
    /** The confirmation screen's current state. */
    var state: ReserveConfirmationState

    /** A message of the reserve flow is shown on the confirmation screen. */
    fun onReserveAction(action: ReserveAction)
    {
        if (action is ReserveAction.Message) state = ReserveConfirmationState.Message(action.message)
    }
}
