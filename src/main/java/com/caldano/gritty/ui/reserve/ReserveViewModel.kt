/*
 * Drives the reservation details screen. It reads the reservation, builds its rows, checks it in,
 * cancels it after confirmation and books guests. The init block subscribes to five message flows
 * in coroutineScope, which route cancellations, add-on taps, guest bookings, geo check-in outcomes
 * and loading visibility. dispatch handles the screen's own requests. Every outcome becomes a
 * ReservationDetailsState passed to stateCallback. isHistory is shared: dispatch and setHistory
 * write it, and load, show and the add-ons route read it. The reservation that show stores feeds
 * the check-in tracking.
 */
package com.caldano.gritty.ui.reserve

import analytics.EventAnalytics
import analytics.TapEvent
import analytics.TrackingEvent
import android.content.res.Resources
import app.chat.AlertPresenter
import app.chat.CheckInOutcome
import app.chat.Consumer
import app.chat.KeyedItem
import app.chat.MessageSource
import app.chat.ReservationCancelled
import app.chat.VisibilityState
import app.messages.DispatcherProvider
import app.messages.MixpanelApiWrapper
import app.messages.StringResources
import app.messages.TrackingUtils
import app.reserve.CancelAlert
import app.reserve.ReservationComponentsMapper
import app.reserve.ReserveListener
import app.tenant.AccountRepository
import app.tenant.TenantConfigPreferences
import app.torratro.TorraTroFragment
import app.ui.adapter.ComponentItem
import app.ui.components.LiveStreamComponent
import app.ui.components.ReservationDetailComponent
import app.ui.items.Header
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.workmanager.ClassNotificationWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import org.joda.time.DateTime
import preferences.ThemePersistence
import utils.isWithinCheckInWindow

/**
 * The state machine of the reservation details screen: reads the reservation, builds its rows,
 * decides whether it can be checked in, checks it in, cancels it (after the member confirms) and
 * books a guest into its class. The screen is told each state through [stateCallback].
 */
class ReserveViewModel(
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val alertPresenter: AlertPresenter,
    private val analytics: EventAnalytics,
    formEvents: MessageSource<ReserveFormState>,
    priceEvents: MessageSource<PriceEvent>,
    geoCheckInEvents: MessageSource<CheckInOutcome>,
    loadingEvents: MessageSource<VisibilityState>,
    private val navigator: Navigator,
    actionEvents: MessageSource<ReserveAction>,
    private val coroutineScope: CoroutineScope,
    private val stateCallback: ReserveListener,
    private val resources: Resources,
    private val componentsMapper: ReservationComponentsMapper,
    private val activityEventSender: Consumer<KeyedItem>,
    private val tenantConfigPreferences: TenantConfigPreferences,
    private val themePersistence: ThemePersistence,
    private val mixpanelAPIWrapper: MixpanelApiWrapper
) {
    /**
     * This decides which reservations load reads and which actions show offers. It also goes to
     * the add-ons screen.
     */
    private var isHistory = false

    /** The reservation last read, for the check-in tracking. */
    private var reservation: Reservation? = null

    /**
     * One job is kept per request kind. Starting a request cancels the previous one of the same
     * kind, so only the latest renders.
     */
    private var loadJob: Job? = null
    private var checkInJob: Job? = null
    private var cancelJob: Job? = null

    init {
        Logger.trace()
        // These subscriptions run for as long as coroutineScope lives. There is no unsubscribe
        // here.
        formEvents.messageFlow.onEach { event ->
            Logger.debug { "form event=$event" }
            when (event) {
                is ReserveFormState.Cancel -> confirmCancel(event)
            }
        }.launchIn(coroutineScope)

        priceEvents.messageFlow.onEach { event ->
            Logger.debug { "price event=$event" }
            when (event) {
                is PriceEvent.ViewAddons -> {
                    analytics.track(TapEvent.RESERVATION_DETAILS_VIEW_ADDONS_TAPPED)
                    // The add-ons screen receives the history flag as it stands at the moment of
                    // the tap.
                    navigator.push(TorraTroFragment.newInstance(event.reservationId, event.locationId, isHistory))
                }
            }
        }.launchIn(coroutineScope)

        actionEvents.messageFlow.onEach { action ->
            Logger.debug { "reserve action=$action" }
            // Only BookGuest is acted on. Every other ReserveAction on this flow is ignored.
            if (action is ReserveAction.BookGuest) {
                bookGuest(action.scheduledClass)
            }
        }.launchIn(coroutineScope)

        geoCheckInEvents.messageFlow.onEach { event ->
            Logger.debug { "check-in event=$event" }
            // An attempt goes back to the screen to perform. NoAction just refreshes. Every other
            // outcome is handed to the screen as a geo check-in launch.
            when (event) {
                is CheckInOutcome.AttemptCheckIn -> render(ReservationDetailsState.AttemptCheckIn(event.reservationId, isHistory))
                is CheckInOutcome.NoAction -> render(ReservationDetailsState.Refresh)
                else -> render(ReservationDetailsState.LaunchGeoCheckIn(event))
            }
        }.launchIn(coroutineScope)

        loadingEvents.messageFlow.onEach { event ->
            when (event) {
                // Visibility values other than SHOW and HIDE change nothing.
                VisibilityState.SHOW -> render(ReservationDetailsState.Loading)
                VisibilityState.HIDE -> render(ReservationDetailsState.HideLoading)
                else -> Unit
            }
        }.launchIn(coroutineScope)
    }

    /** A reservation opened from the history shows no calendar, share, check-in or changes. */
    fun setHistory(history: Boolean) {
        Logger.trace { "history=$history" }
        isHistory = history
    }

    fun dispatch(action: ReserveViewAction) {
        Logger.debug { "action=$action" }
        // The flag is set before branching, so load and show see the value this action carries.
        isHistory = action.isHistory
        when (action) {
            is ReserveViewAction.Start -> load(action.reservationId)
            is ReserveViewAction.Refresh -> load(action.reservationId)
            is ReserveViewAction.CheckIn -> checkIn(action.reservationId)
        }
    }

    private fun render(state: ReservationDetailsState) {
        stateCallback.onReserveEvent(state)
    }

    /** Reads the member's reservations (past ones in history) and shows the one asked for. */
    private fun load(reservationId: String) {
        Logger.trace { "reservationId=$reservationId, isHistory=$isHistory" }
        // Cancelling the earlier read keeps a slow, older result from replacing a newer one.
        loadJob?.cancel()
        // flowOn moves the repository's upstream work to the IO dispatcher. The onEach rendering
        // still runs in coroutineScope's context.
        loadJob = accountRepository.getReservations(!isHistory).flowOn(dispatcher.io()).onEach { state ->
            when (state) {
                is ApiState.Loading -> render(ReservationDetailsState.Loading)
                is ApiState.Success -> {
                    // The first reservation with a matching id is shown. If none matches, the
                    // generic error message is shown.
                    val found = state.model.firstOrNull { it.id == reservationId }
                    if (found == null) {
                        Logger.warn { "reservation $reservationId not found" }
                        render(ReservationDetailsState.Error(resources.getString(R.string.ex_default_error_message)))
                    } else {
                        show(found)
                    }
                }
                is ApiState.Error -> render(ReservationDetailsState.Error(StringResources.getThrowableMessage(state.throwable)))
            }
        }.launchIn(coroutineScope)
    }

    private fun show(reservation: Reservation) {
        Logger.trace { "reservation=${reservation.id}, status=${reservation.status}" }
        // This is kept so a later check-in can attach the class's tracking properties.
        this.reservation = reservation
        val scheduledClass = reservation.scheduledClass
        // The status is compared ignoring case, so "check in" also counts as checked in.
        val checkedIn = reservation.status.equals(CHECKED_IN, ignoreCase = true)
        // A class with no start time counts as not upcoming, which hides both cancel and
        // book-guest.
        val upcoming = scheduledClass.classEntity.startDateTime?.isAfterNow ?: false
        val components = mutableListOf<ComponentItem>()
        components.addAll(componentsMapper.buildComponents(reservation))
        // The class header goes in at index 1, after the mapper's first row. This needs the mapper
        // to return at least one row; add on an empty list throws IndexOutOfBoundsException.
        components.add(1, Header(id = "Reservation Class", title = reservation.className(), horizontalPadding = 16, styleResId = R.style.Header4))
        componentsMapper.getLiveStreamInfo(reservation)?.let { info ->
            components.add(LiveStreamComponent("Live Stream ${reservation.id}", info))
        }
        // For example, an upcoming class booked for the member and not yet checked in can be
        // cancelled and can take a guest. Once checked in, cancel goes away but book-guest stays.
        // A waitlist entry never offers guests or add-ons.
        components.add(
            ReservationDetailComponent(
                id = "Reservation Detail ${reservation.id}",
                reservationId = reservation.id,
                className = reservation.className(),
                scheduledClass = scheduledClass,
                locationId = scheduledClass.location?.id,
                isWaitlist = reservation.isWaitlistReservation,
                canCancel = !isHistory && !checkedIn && upcoming,
                canBookGuest = !isHistory && reservation.isBookedForMe && !reservation.isWaitlistReservation && upcoming,
                showAddOns = !reservation.isWaitlistReservation && scheduledClass.location != null
            )
        )
        render(ReservationDetailsState.ComponentsUpdated(components))
        val location = scheduledClass.location
        // Check-in is offered only outside history, only for the member's own booking, only before
        // check-in, and only inside the window computed from the current time and the reservation
        // type.
        val canCheckIn = !isHistory && reservation.isBookedForMe && !checkedIn &&
            isWithinCheckInWindow(scheduledClass, DateTime.now(), reservation.reservationType)
        // The rows are rendered first, then the check-in, geo, calendar state, then sharing, and
        // finally Success.
        render(
            ReservationDetailsState.ReservationLoaded(
                isCheckInVisible = canCheckIn,
                isCheckInEnabled = !checkedIn,
                hasGeoCheckIn = location?.gateGeoCheckInByDistance == true,
                studioLatitude = scheduledClass.classEntity.locationLatitude,
                studioLongitude = scheduledClass.classEntity.locationLongitude,
                geoCheckInDistance = location?.geoCheckInDistance,
                scheduledClass = scheduledClass,
                calendarItem = reservation.toCalendarItem(resources)
            )
        )
        render(
            ReservationDetailsState.ShareClassState(
                reservation.toShareScheduledClass(tenantConfigPreferences),
                reservation.spot
            )
        )
        render(ReservationDetailsState.Success)
    }

    private fun checkIn(reservationId: String) {
        Logger.trace { "reservationId=$reservationId" }
        // The tracking properties come from the last shown reservation and are captured before the
        // request. They are null if nothing was shown yet.
        val properties = reservation?.scheduledClass?.let { TrackingUtils.properties(it) }
        checkInJob?.cancel()
        checkInJob = accountRepository.checkIn(reservationId).flowOn(dispatcher.io()).onEach { state ->
            when (state) {
                is ApiState.Loading -> render(ReservationDetailsState.Loading)
                is ApiState.Success -> {
                    render(ReservationDetailsState.HideLoading)
                    render(ReservationDetailsState.LaunchGeoCheckIn(CheckInOutcome.Success(state.model.id, state.model.status)))
                    mixpanelAPIWrapper.track(TrackingEvent.CHECK_IN_SUCCESS, properties)
                }
                is ApiState.Error -> {
                    val throwable = state.throwable
                    // A form error's first non-field message is preferred. Otherwise the
                    // throwable's generic message is used.
                    val message = (throwable as? FormException)?.formErrors?.non_field_errors?.firstOrNull()
                        ?: StringResources.getThrowableMessage(throwable)
                    // An error that contains the localized first-class welcome text shows the
                    // first-time check-in screen instead of a plain message.
                    if (message.contains(resources.getString(R.string.welcome_first_class_msg))) {
                        render(ReservationDetailsState.ShowFirstTimeCheckin)
                    } else {
                        render(ReservationDetailsState.Message(message))
                    }
                    // A failed check-in is tracked whichever way its message is shown.
                    mixpanelAPIWrapper.track(TrackingEvent.CHECK_IN_FAILED, properties)
                }
            }
        }.launchIn(coroutineScope)
    }

    /** Asks the member to confirm, then cancels the reservation. */
    private fun confirmCancel(event: ReserveFormState.Cancel) {
        Logger.trace { "reservationId=${event.reservationId}" }
        analytics.track(TapEvent.RESERVATION_DETAILS_CANCEL_TAPPED)
        val alert = CancelAlert(
            title = resources.getString(R.string.cancel_reservation_title),
            message = resources.getString(R.string.cancel_reservation_message, event.className),
            cancelText = resources.getString(R.string.cancel_reservation_keep),
            affirmAction = { cancel(event.reservationId) },
            affirmText = resources.getString(R.string.cancel_reservation_affirm)
        )
        // cancel runs only from the affirm action. Choosing the keep button leaves the reservation
        // untouched.
        alertPresenter.alert(alert.title, alert.message, alert.affirmText, alert.affirmAction, alert.cancelText)
    }

    /**
     * Cancels the reservation. Then its check-in reminder is removed, the other screens hear of
     * it (they refresh) and the details screen closes.
     */
    private fun cancel(reservationId: String) {
        Logger.trace { "reservationId=$reservationId" }
        cancelJob?.cancel()
        cancelJob = accountRepository.cancelReservation(reservationId).flowOn(dispatcher.io()).onEach { state ->
            when (state) {
                is ApiState.Loading -> render(ReservationDetailsState.Loading)
                is ApiState.Success -> {
                    render(ReservationDetailsState.HideLoading)
                    // The reminder is removed only after the server confirms the cancellation.
                    ClassNotificationWorker.removeReminder(reservationId)
                    val message = resources.getString(R.string.reservation_cancelled_msg)
                    activityEventSender.accept(ReservationCancelled(message))
                    // As the only screen of its activity (opened from a Home card), the details
                    // hand the cancellation back to the screen that opened them.
                    if (navigator.canGoBack()) navigator.finishCurrent(android.app.Activity.RESULT_OK) else navigator.finishAll()
                }
                is ApiState.Error -> render(ReservationDetailsState.Message(StringResources.getThrowableMessage(state.throwable)))
            }
        }.launchIn(coroutineScope)
    }

    /**
     * A guest of a pick-a-spot class picks a spot on the map; any other guest is booked from the
     * reserve sheet. The details are read again once the guest is booked.
     */
    private fun bookGuest(scheduledClass: ScheduledClass) {
        val classId = scheduledClass.classEntity.id
        Logger.trace { "classId=$classId" }
        analytics.track(TapEvent.RESERVATION_DETAILS_BOOK_GUEST_TAPPED)
        // For a pick-a-spot layout the guest is sent to the spot map in guest mode, and no sheet
        // opens here.
        if (scheduledClass.classEntity.layoutFormat == LayoutFormat.PAS) {
            navigator.push(SpotMapFragment.newInstance(classId, isForGuest = true))
        } else {
            // The sheet opens as a guest booking of a standard reservation with the spot hidden,
            // so the sheet receives no spot.
            navigator.show(
                ReserveModalFragment.factory.create(
                    classId = classId,
                    isBooking = true,
                    reservationType = ReservationType.STANDARD,
                    spotOptions = ReserveModalFragment.Factory.SpotOption.Hidden
                ) { guestReservation ->
                    Logger.debug { "guest reservation=${guestReservation.id}" }
                    // The new guest reservation itself is not used. The screen is only asked to
                    // refresh.
                    render(ReservationDetailsState.Refresh)
                }
            )
        }
    }

    private companion object {
        /**
         * This is compared against the reservation status, ignoring case.
         */
        const val CHECKED_IN = "CHECK IN"
    }
}
