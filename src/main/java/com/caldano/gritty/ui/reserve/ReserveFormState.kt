package com.caldano.gritty.ui.reserve

import logging.Logger

/**
 * What the reservation row of the details screen asks for through its cancel relay
 * (app.reserve.ReserveViewModel).
 */
sealed class ReserveFormState {
    init {
        Logger.trace()
    }

    /** Cancel the reservation, after the member confirms it. */
    data class Cancel(val reservationId: String, val className: String) : ReserveFormState()
}
