/*
 * Screen requests for ReserveViewModel.dispatch. Each carries the reservation id and the history
 * flag, which dispatch copies before acting: Start and Refresh both reload, and CheckIn checks the
 * reservation in.
 */
package com.caldano.gritty.ui.reserve

import logging.Logger

/** What the reservation details screen asks of its state machine (ReserveViewModel). */
sealed class ReserveViewAction {
    init {
        Logger.trace()
    }

    abstract val reservationId: String

    abstract val isHistory: Boolean

    data class Start(override val reservationId: String, override val isHistory: Boolean) : ReserveViewAction()

    data class Refresh(override val reservationId: String, override val isHistory: Boolean) : ReserveViewAction()

    data class CheckIn(override val reservationId: String, override val isHistory: Boolean) : ReserveViewAction()
}
