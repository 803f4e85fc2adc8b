package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.ReservableType
import logging.Logger

/**
 * Whether the spot map offers the standby and waitlist options: only for a pick-a-spot class whose
 * standard spots are gone.
 */
sealed class SpotOptionsVisibility {
    init {
        Logger.trace()
    }

    object Hidden : SpotOptionsVisibility()

    data class Visible(val reservableType: ReservableType.PAS.NonStandard) : SpotOptionsVisibility()
}
