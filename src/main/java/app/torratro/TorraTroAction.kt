package app.torratro

import app.chat.BaseState
import logging.Logger

/** What the add-ons screen of a reservation asks of its presenter. */
sealed class TorraTroAction {
    init {
        Logger.trace()
    }

    /** Show the add-ons bought for the reservation; in history no more can be bought. */
    data class ViewAction(val viewState: BaseState<*>, val isHistory: Boolean) : TorraTroAction()

    /** Buy another add-on for the reservation. */
    object BuyAnotherAction : TorraTroAction()
}
