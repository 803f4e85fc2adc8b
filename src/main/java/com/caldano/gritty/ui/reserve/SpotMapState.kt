package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.Spot
import logging.Logger

/**
 * What the spot map shows, as rendered by SpotMapFragment. The state machine builds messages with
 * [Message]; the fragment reads them as [Message2].
 */
sealed class SpotMapState {
    init {
        Logger.trace()
    }

    object Init : SpotMapState()

    object Loading : SpotMapState()

    object Complete : SpotMapState()

    object SwapComplete : SpotMapState()

    object SwapError : SpotMapState()

    data class Message2(val message: String) : SpotMapState()

    /**
     * The class's spots with the user's own spot and the spots of the user's guests in the class.
     */
    data class SpotsUpdated(
        val layoutSpots: List<Spot>,
        val userReservation: Spot?,
        val userReservationPairs: List<Spot>,
        val spotOptions: SpotOptionsVisibility
    ) : SpotMapState() {
        val spots: List<Spot> get() = layoutSpots

        val selectedSpot: Spot? get() = userReservation

        val highlightedSpots: List<Spot> get() = userReservationPairs
    }

    companion object {
        /** A message for the user; the same state as [Message2]. */
        fun Message(message: String): SpotMapState = Message2(message)
    }
}
