package com.caldano.gritty.ui.reserve

import logging.Logger

/** A tap on the add-ons of a reservation, sent by the reservation row of the details screen. */
sealed class PriceEvent {
    init {
        Logger.trace()
    }

    /** Show the add-ons bought for the reservation. */
    data class ViewAddons(val reservationId: String, val locationId: String) : PriceEvent()
}
