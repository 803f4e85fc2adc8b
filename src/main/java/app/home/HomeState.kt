package app.home

import app.chat.CheckInOutcome
import app.ui.adapter.ComponentItem
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.ScheduledClass
import logging.Logger
import validation.ValidationError

/**
 * What the home screen shows, set by HomeStateMachine on its HomeStateCallback. The types carry
 * the names the fragment renders; the companion gives the names the state machine emits.
 */
sealed class HomeState {
    init {
        Logger.traceCreate()
    }

    object Init : HomeState()
    object Loading : HomeState()
    object HideLoading : HomeState()
    object Success : HomeState()
    object RefreshView : HomeState()
    data class ComponentsUpdated(val components: List<ComponentItem>) : HomeState()
    object LoadingAdvertisement : HomeState()
    object NoAdvertisement : HomeState()
    data class SuccessAdvertisement(val advertisements: List<Advertisement>) : HomeState()

    /** The components are shown; the advertisements of the user can load. */
    object InitAdvertisement : HomeState()
    data class Invalid(val errors: Set<ValidationError>) : HomeState()
    data class Error(val message: String) : HomeState()
    data class Message(val message: String) : HomeState()
    data class TrackingInformationMessage(val message: String) : HomeState()
    object ShowTrackingDialog : HomeState()
    object ShowSMSOptInDialog : HomeState()
    data class ShowYIRDialog(val url: String) : HomeState()
    object ShowBirthdayDialog : HomeState()
    object ShowFirstTimeCheckin : HomeState()
    data class LaunchGeoCheckIn(val geoCheckInEvent: CheckInOutcome) : HomeState()
    data class AttemptCheckIn(val reservationId: String, val checkInClass: ScheduledClass?) : HomeState()

    /** The state machine's names of the states above. */
    companion object {
        /** Shows the loading indicator (a load, a check-in or a location lookup in progress). */
        val Refresh: HomeState get() = Loading

        /** A check-in ended: the dashboard reloads, as a swipe to refresh does. */
        val CheckInComplete: HomeState get() = RefreshView
        val Hide: HomeState get() = HideLoading
        val Finished: HomeState get() = Success
        val ComponentsDisplayed: HomeState get() = InitAdvertisement
        val AdvertisementsLoading: HomeState get() = LoadingAdvertisement
        val NoAdvertisements: HomeState get() = NoAdvertisement
        val TrackingDisplay: HomeState get() = ShowTrackingDialog
        val SmsDisplay: HomeState get() = ShowSMSOptInDialog
        val BirthdayDisplay: HomeState get() = ShowBirthdayDialog

        fun Components(components: List<ComponentItem>): HomeState = ComponentsUpdated(components)

        fun Advertisements(advertisements: List<Advertisement>): HomeState =
            SuccessAdvertisement(advertisements)

        fun ValidationErrors(errors: Set<ValidationError>): HomeState = Invalid(errors)

        fun YirDisplay(url: String): HomeState = ShowYIRDialog(url)

        /** A message from another screen (such as the tracking dialog) shown as a snackbar. */
        fun YIRMessage(message: String): HomeState = TrackingInformationMessage(message)
    }
}
