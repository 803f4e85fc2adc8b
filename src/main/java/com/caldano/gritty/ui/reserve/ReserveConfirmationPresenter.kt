/*
 * Drives the reservation confirmation by assigning states to stateCallback.state, one at a time.
 * States come from four sources: submit, which the screen calls with
 * ReserveConfirmationCheckedInEvent, and three message flows that init collects for the life of
 * coroutineScope (activity messages, geo check-in outcomes and row taps). show renders the rows,
 * the calendar, share and reminder states, and starts an orders request that rebuilds the rows
 * when it succeeds. checkIn runs the check-in request and reports its progress. Each request job
 * is kept so that starting a new one cancels the previous one.
 */
package com.caldano.gritty.ui.reserve

import analytics.EventAnalytics
import analytics.TapEvent
import analytics.TrackingEvent
import android.content.res.Resources
import app.buy.otherpayments.BuyFlowPage
import app.chat.AlertPresenter
import app.chat.CheckInOutcome
import app.chat.KeyedItem
import app.chat.MessageActivityEvent
import app.chat.MessageSource
import app.chat.ReservationComponentFactory
import app.messages.DispatcherProvider
import app.messages.MixpanelApiWrapper
import app.messages.StringResources
import app.messages.TrackingUtils
import app.reserve.ReservationComponentsMapper
import app.reserve.ReserveActionListener
import app.rows.PriceFormatter
import app.tenant.AccountRepository
import app.tenant.PairedAccountDataSource
import app.tenant.TenantConfigPreferences
import app.ui.adapter.ComponentItem
import app.ui.items.Header
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.Navigator
import items.CheckoutAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import preferences.ThemePersistence
import spacing.SpacerItem

/** The state machine of the reservation confirmation, as the screen names it. */
typealias ReserveConfirmationStateMachine = ReserveConfirmationPresenter

/**
 * The state machine of the reservation confirmation: shows the reservation just made with its
 * calendar entry, share text and add-ons row, asks for its check-in reminder when the studio sends
 * reminders, checks the member in, and leaves for another booking.
 */
class ReserveConfirmationPresenter(
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val reservation: Reservation,
    private val accountRepository: AccountRepository,
    private val eventAnalytics: EventAnalytics,
    private val componentFactory: ReservationComponentFactory,
    private val stateCallback: ReserveActionListener,
    private val resources: Resources,
    private val alertManager: AlertPresenter,
    private val navigator: Navigator,
    private val themePersistence: ThemePersistence,
    private val otherPaymentsDataSource: PairedAccountDataSource,
    private val tenantConfigPreferences: TenantConfigPreferences,
    activityEventReceiver: MessageSource<KeyedItem>,
    geoCheckInEventReceiver: MessageSource<CheckInOutcome>,
    rowSelectedEventReceiver: MessageSource<PriceFormatter.Row.PriceItem>,
    private val mixpanelAPIWrapper: MixpanelApiWrapper
) {
    /**
     * Held so a new check-in cancels the one before it, and only the latest request's states are
     * rendered.
     */
    private var checkInJob: Job? = null
    private var addOnsJob: Job? = null

    /** The reminder is asked for once per screen, not on every start. */
    private var reminderRequested = false

    /**
     * All three collectors start on construction and run until coroutineScope ends; they do not
     * wait for show.
     */
    init {
        Logger.trace { "reservation=${reservation.id}" }
        // Only a MessageActivityEvent whose key contains the welcome-first-class text switches to
        // ShowFirstTimeCheckin; other activity items are dropped.
        activityEventReceiver.messageFlow.onEach { event ->
            if (event is MessageActivityEvent &&
                event.key.contains(resources.getString(R.string.welcome_first_class_msg))
            ) {
                render(ReserveConfirmationState.ShowFirstTimeCheckin)
            }
        }.launchIn(coroutineScope)

        geoCheckInEventReceiver.messageFlow.onEach { event ->
            Logger.debug { "check-in event=$event" }
            // AttemptCheckIn carries the reservation id and class taken from the event itself.
            // NoAction reports this presenter's own reservation as CheckedIn. Any other outcome is
            // passed on unchanged inside LaunchGeoCheckIn.
            when (event) {
                is CheckInOutcome.AttemptCheckIn ->
                    render(ReserveConfirmationState.AttemptCheckIn(event.reservationId, event.scheduledClass))
                is CheckInOutcome.NoAction ->
                    render(
                        ReserveConfirmationState.CheckedIn(
                            reservation.id,
                            reservation.scheduledClass,
                            reservation.reservationType
                        )
                    )
                else -> render(ReserveConfirmationState.LaunchGeoCheckIn(event))
            }
        }.launchIn(coroutineScope)

        rowSelectedEventReceiver.messageFlow.onEach { item ->
            Logger.debug { "row tapped=$item" }
            // A tap acts only on the add-ons row and only when the class has a location, because
            // the add-ons page needs both this reservation's id and that location id.
            val locationId = reservation.scheduledClass.location?.id
            if (item.id == CheckoutAction.ADD_ONS_ROW_ID && locationId != null) {
                eventAnalytics.track(TapEvent.RESERVATION_SUCCESS_VIEW_ADDONS_TAPPED)
                navigator.openLink(BuyFlowPage.AddOnsPage(reservation.id, locationId))
            }
        }.launchIn(coroutineScope)
    }

    fun submit(event: ReserveConfirmationCheckedInEvent) {
        Logger.debug { "event=$event" }
        // InitFirstClassTaken builds the screen through show. Retry and Dismissed both track a tap
        // and leave: Retry returns to the navigator's root, and Dismissed finishes the current
        // screen with RESULT_OK.
        when (event) {
            is ReserveConfirmationCheckedInEvent.InitFirstClassTaken -> show()
            is ReserveConfirmationCheckedInEvent.CheckInUser -> checkIn(event)
            is ReserveConfirmationCheckedInEvent.Retry -> {
                eventAnalytics.track(TapEvent.RESERVATION_SUCCESS_QUICK_BOOK_ANOTHER_TAPPED)
                navigator.returnToRoot()
            }
            is ReserveConfirmationCheckedInEvent.Dismissed -> {
                eventAnalytics.track(TapEvent.RESERVATION_SUCCESS_BOOK_ANOTHER_TAPPED)
                navigator.finishCurrent(android.app.Activity.RESULT_OK)
            }
        }
    }

    private fun render(state: ReserveConfirmationState) {
        // Every state goes through this single assignment, so the listener sees states in exactly
        // the order they are rendered below.
        stateCallback.state = state
    }

    private fun show() {
        Logger.trace()
        // The rows are shown at once with an empty add-on list; the orders request below replaces
        // them when it succeeds.
        render(ReserveConfirmationState.ComponentsUpdated(buildComponents()))
        // The add-ons row then counts the reservation's add-on orders.
        addOnsJob?.cancel()
        // Cancelling first keeps a repeated show from leaving two requests that both rewrite the
        // rows. Only a Success renders, using the second part of its result as the add-on orders.
        // Loading or an error leaves the first rows in place. The request is asynchronous, so its
        // ComponentsUpdated can arrive after the Idle at the end of show.
        addOnsJob = accountRepository.getOrders(null, 1, reservation.id).flowOn(dispatcher.io()).onEach { state ->
            if (state is ApiState.Success) render(ReserveConfirmationState.ComponentsUpdated(buildComponents(state.model.second)))
        }.launchIn(coroutineScope)
        render(
            ReserveConfirmationState.ReservationLoaded(
                reservation.scheduledClass.location?.phoneNumber,
                reservation.toCalendarItem(resources)
            )
        )
        render(
            ReserveConfirmationState.ShareClassState(
                reservation.toShareScheduledClass(tenantConfigPreferences),
                reservation.spot
            )
        )
        // The reminder is requested only when the tenant config enables mobile check-in reminders,
        // and at most once per presenter; a second show skips it.
        if (!reminderRequested && tenantConfigPreferences.loadTenantConfig().isMobileCheckInReminderEnabled) {
            reminderRequested = true
            render(ReserveConfirmationState.ScheduleNotification)
        }
        // Idle closes the synchronous sequence, after the rows, calendar, share and reminder
        // states.
        render(ReserveConfirmationState.Idle)
    }

    /** The title, the reservation with its spot, and for a booked class the add-ons row. */
    private fun buildComponents(addOns: List<Order> = emptyList()): List<ComponentItem> {
        // Rows in order: a spacer of height 16, the title, the class name, the reservation rows
        // from ReservationComponentsMapper, and then the add-on rows.
        val components = mutableListOf<ComponentItem>()
        components.add(SpacerItem(id = "Confirmation Top Spacer", height = 16))
        components.add(
            Header(
                id = "Confirmation Title",
                title = componentFactory.buildReservationTitle(reservation),
                horizontalPadding = 16,
                styleResId = R.style.Header4
            )
        )
        components.add(
            Header(
                id = "Confirmation Class",
                title = reservation.className(),
                horizontalPadding = 16,
                styleResId = R.style.Subtitle2
            )
        )
        components.addAll(ReservationComponentsMapper(resources).buildComponents(reservation))
        // The add-on rows are left out for a waitlist reservation or a class with no location.
        // This matches the row-tap collector, which also needs a location before it opens the
        // add-ons page.
        if (!reservation.isWaitlistReservation && reservation.scheduledClass.location != null) {
            components.addAll(componentFactory.buildAddOnComponents(addOns))
        }
        return components
    }

    private fun checkIn(event: ReserveConfirmationCheckedInEvent.CheckInUser) {
        Logger.trace { "reservationId=${event.reservationId}" }
        // Analytics properties come from the event's class and are null when the event has none;
        // they are sent with both the success and the failure event.
        val properties = event.scheduledClass?.let { TrackingUtils.properties(it) }
        checkInJob?.cancel()
        // Loading shows progress. A success hides the progress and passes the returned id and
        // status on as a geo check-in Success.
        checkInJob = accountRepository.checkIn(event.reservationId).flowOn(dispatcher.io()).onEach { state ->
            when (state) {
                is ApiState.Loading -> render(ReserveConfirmationState.Loading)
                is ApiState.Success -> {
                    render(ReserveConfirmationState.HideLoading)
                    render(ReserveConfirmationState.LaunchGeoCheckIn(CheckInOutcome.Success(state.model.id, state.model.status)))
                    mixpanelAPIWrapper.track(TrackingEvent.CHECK_IN_SUCCESS, properties)
                }
                is ApiState.Error -> {
                    val throwable = state.throwable
                    // The error text is the first non-field error of a FormException, otherwise
                    // the generic message for the throwable. Text that contains the
                    // welcome-first-class string shows the first-time check-in notice instead of
                    // an error.
                    val message = (throwable as? FormException)?.formErrors?.non_field_errors?.firstOrNull()
                        ?: StringResources.getThrowableMessage(throwable)
                    if (message.contains(resources.getString(R.string.welcome_first_class_msg))) {
                        render(ReserveConfirmationState.ShowFirstTimeCheckin)
                    } else {
                        render(ReserveConfirmationState.Error(message))
                    }
                    mixpanelAPIWrapper.track(TrackingEvent.CHECK_IN_FAILED, properties)
                }
            }
        }.launchIn(coroutineScope)
    }
}
