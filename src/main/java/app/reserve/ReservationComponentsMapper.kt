/*
 * Builds the list items that show one Reservation: a top spacer, a title header, an optional info
 * subtitle and an optional spot section, in that order. It also separately works out the
 * reservation's live stream info. All text comes from Resources or the reservation, and nothing is
 * cached between calls.
 */
package app.reserve

import android.content.res.Resources
import logging.Logger
import app.ui.adapter.ComponentItem
import app.ui.components.LiveStreamInfo
import app.ui.components.SpotComponent
import app.ui.items.Header
import app.ui.items.ItemStyle
import spacing.SpacerItem
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.getReservationInfo
import java.util.Locale

class ReservationComponentsMapper(private val resources: Resources) {
    init {
        Logger.log()
    }

    fun buildComponents(reservation: Reservation): List<ComponentItem> {
        Logger.debug()

        val components = mutableListOf<ComponentItem>()

        // Reservation type header
        val reservationHeaderTitle = if (reservation.isBookedForMe) {
            if (reservation.isWaitlistReservation) {
                resources.getString(R.string.waitlist_reservation)
            } else {
                resources.getString(R.string.your_reservation)
            }
        } else {
            if (reservation.isWaitlistReservation) {
                resources.getString(R.string.guest_waitlist_reservation)
            } else {
                resources.getString(R.string.guest_reservation)
            }
        }

        components.add(SpacerItem("Top Reservation Header Title Spacer", 16))

        val reservationHeaderColor = ItemStyle.ColorResource(android.R.color.white)
        components.add(
            Header(
                id = "Reservation Info Title",
                title = reservationHeaderTitle,
                horizontalPadding = 16,
                txtColor = reservationHeaderColor,
                styleResId = R.style.Header4
            )
        )

        val reservationInfo = reservation.getReservationInfo()

        // The subtitle is added only when the info text has more than whitespace.
        if (reservationInfo.isNotBlank()) {
            val reservationInfoColor = ItemStyle.ColorResource(android.R.color.white)
            components.add(
                Header(
                    id = "Reservation Info Subtitle",
                    title = reservationInfo,
                    horizontalPadding = 16,
                    txtColor = reservationInfoColor,
                    styleResId = R.style.Subtitle2
                )
            )
        }

        val spot = reservation.spot
        // The spot section and its 8 spacer are skipped when the spot is null or its id is blank.
        if (spot?.id?.isNotBlank() == true) {
            components.add(SpacerItem("Spot Space", 8))
            val isUserSpot = reservation.isBookedForMe
            val ownerType = if (isUserSpot) SpotComponent.Owner.USER else SpotComponent.Owner.GUEST

            // Check-in is found by comparing the status, upper-cased with Locale.ROOT, to "CHECK
            // IN", so "Check In" also counts.
            components.add(
                SpotComponent(
                    id = spot.id,
                    spotLabelText = spot.name,
                    spotLabelTitle = resources.getString(R.string.spot),
                    spotDescription = spot.description,
                    ownerType = ownerType,
                    reservationId = reservation.id,
                    reservationStatus = reservation.status,
                    changeSpotsEnabled = reservation.isChangeSpotsEnabled,
                    position = 16,
                    isCheckedIn = reservation.status.uppercase(Locale.ROOT) == "CHECK IN",
                    screenId = reservation.scheduledClass.classEntity.id
                )
            )
        }

        Logger.info { "components=$components" }

        return components
    }

    fun getLiveStreamInfo(reservation: Reservation): LiveStreamInfo? {
        Logger.debug()

        // Only an explicit false returns null; a null class type fails the `== false` test and
        // goes on. Inside the live window the result is a Url, or null when no URL is set; outside
        // it, the result is the booking window.
        return if (reservation.scheduledClass.classType?.isLiveStream == false) null else {
            if (reservation.scheduledClass.classEntity.isInLiveStreamWindow) {
                reservation.liveStreamUrl?.let { LiveStreamInfo.Url(it) }
            } else {
                LiveStreamInfo.BookingWindow(reservation.liveStreamBookingWindow)
            }
        }
    }
}
