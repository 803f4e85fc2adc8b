package com.caldano.gritty.ui.reserve

import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.Spot
import logging.Logger

/**
 * What the spot map asks of SpotMapStateMachine. The fragment builds the actions with [Load],
 * [PickSpot], [Reserve] and [SwapSpot]; the machine handles them as [Init], [SelectSpot],
 * [ReserveNonStandard] and [SwapSpots]. finishAfterReserve is set when the map books a guest: the
 * screen closes after the reservation instead of showing the confirmation.
 */
sealed class SpotMapAction {
    init {
        Logger.trace()
    }

    data class Init(val classId: String) : SpotMapAction()

    data class SelectSpot(
        val classId: String,
        val spot: Spot,
        val finishAfterReserve: Boolean,
        val quickReserve: Boolean
    ) : SpotMapAction()

    data class ReserveNonStandard(
        val classId: String,
        val finishAfterReserve: Boolean,
        val reservationType: ReservationType
    ) : SpotMapAction()

    data class SwapSpots(val reservationId: String, val spot: Spot) : SpotMapAction()

    companion object {
        fun Load(classId: String): SpotMapAction = Init(classId)

        fun PickSpot(classId: String, spot: Spot, isForGuest: Boolean, quickReserve: Boolean): SpotMapAction =
            SelectSpot(classId, spot, isForGuest, quickReserve)

        fun Reserve(classId: String, isForGuest: Boolean, reservationType: ReservationType): SpotMapAction =
            ReserveNonStandard(classId, isForGuest, reservationType)

        fun SwapSpot(reservationId: String, spot: Spot): SpotMapAction = SwapSpots(reservationId, spot)
    }
}
