/*
 * Turns the spot map's request into a reserve sheet. Its factory maps a spot option to the
 * nullable spot that ReserveScreen.newInstance takes: Hidden gives null and Visible gives its
 * spot. The isBooking flag is passed through as the sheet's guest flag.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.Spot
import logging.Logger

/** The reserve sheet ([ReserveScreen]) as the spot map opens it: through its [factory]. */
object ReserveModalFragment {

    val factory: Factory get() = Factory

    object Factory {
        /** Whether the sheet shows the spot picked on the map. */
        sealed class SpotOption {
            /**
             * No spot is shown, and the sheet receives null.
             */
            object Hidden : SpotOption()

            data class Visible(val spot: Spot) : SpotOption()
        }

        fun create(
            classId: String,
            isBooking: Boolean,
            reservationType: ReservationType,
            spotOptions: SpotOption,
            onReserved: (Reservation) -> Unit
        ): ReserveScreen {
            Logger.trace { "classId=$classId, isBooking=$isBooking, reservationType=$reservationType, spotOptions=$spotOptions" }
            // The reservation callback is handed straight to the sheet. Nothing else here keeps
            // it.
            return ReserveScreen.newInstance(
                classId = classId,
                reservationType = reservationType,
                isBooking = isBooking,
                spot = (spotOptions as? SpotOption.Visible)?.spot,
                onReserved = onReserved
            )
        }
    }
}
