package app.reserve

import app.chat.CheckInOutcome
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import logging.Logger

/** What the upcoming reservations list shows, as UpcomingReservationsStateMachine sets it. */
sealed class UpcomingReservationsState {
    init {
        Logger.trace()
    }

    object StateInit : UpcomingReservationsState()

    /** The first page is loading. */
    object StateLoading : UpcomingReservationsState()

    /** A later page, or a check-in, is loading. */
    object StateLoadingNext : UpcomingReservationsState()

    object StateHideLoading : UpcomingReservationsState()

    object StateError : UpcomingReservationsState()

    /** One page of reservations; [hasMore] while later pages exist. */
    data class StateSuccess(val reservations: List<Reservation>, val hasMore: Boolean) : UpcomingReservationsState()

    /** No more pages. */
    object StateFinished : UpcomingReservationsState()

    data class StateMessage(val message: String) : UpcomingReservationsState()

    object StateShowFirstTimeCheckin : UpcomingReservationsState()

    /** Reload from the first page. */
    object StateRefresh : UpcomingReservationsState()

    data class StateLaunchGeoCheckIn(val checkInOutcome: CheckInOutcome) : UpcomingReservationsState()

    data class StateAttemptCheckIn(
        val reservationId: String,
        val scheduledClass: ScheduledClass?
    ) : UpcomingReservationsState()
}
