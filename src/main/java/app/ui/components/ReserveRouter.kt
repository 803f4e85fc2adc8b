package app.ui.components

import android.content.res.Resources
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.LayoutFormat
import logging.Logger

/**
 * The button labels of a class card with a reservation.
 */
class ReserveRouter(private val resources: Resources) {
    init {
        Logger.create()
    }

    /**
     * "Reserved", or "Guest Reserved" when [reservationId] is not the member's own
     * ([userReservationId]); a pick-a-spot class adds the spot.
     */
    fun getReservedLabel(
        layoutFormat: LayoutFormat?,
        reservationId: String,
        userReservationId: String?,
        spotName: String?
    ): String {
        val label = resources.getString(
            if (reservationId != userReservationId) R.string.guest_reserved else R.string.reserved
        )
        return withSpot(label, layoutFormat, spotName)
    }

    /**
     * "Checked In" when the reservation is [checkedIn], else "Check In"; a pick-a-spot class adds
     * the spot.
     */
    fun getCheckInLabel(layoutFormat: LayoutFormat?, spotName: String?, checkedIn: Boolean): String {
        val label = resources.getString(if (checkedIn) R.string.stat_check_in else R.string.label_check_in)
        return withSpot(label, layoutFormat, spotName)
    }

    private fun withSpot(label: String, layoutFormat: LayoutFormat?, spotName: String?): String =
        if (layoutFormat == LayoutFormat.PAS && !spotName.isNullOrEmpty()) {
            resources.getString(R.string.schedule_label_with_spot, label, spotName)
        } else {
            label
        }
}
