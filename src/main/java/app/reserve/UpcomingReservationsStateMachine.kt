/*
 * Drives the upcoming-reservations screen by turning screen actions and three incoming message
 * streams into state updates pushed to a SettingsStore. The init block subscribes to activity, geo
 * check-in and loading-visibility flows. submitAction starts either a paged class-history fetch or
 * a check-in request, each held in its own Job so a new request cancels the previous one of the
 * same kind. Repository results arrive as ApiState emissions and are mapped to loading, success,
 * finished, error or message states, and check-in results are also sent to analytics. Every
 * collector runs its upstream on dispatcher.io and lives as long as coroutineScope.
 */
package app.reserve

import android.content.res.Resources
import analytics.TrackingEvent
import app.chat.CheckInOutcome
import app.chat.KeyedItem
import app.chat.MessageActivityEvent
import app.chat.MessageSource
import app.chat.VisibilityState
import app.messages.DispatcherProvider
import app.messages.ErrorMessages
import app.messages.MixpanelApiWrapper
import app.messages.classProperties
import app.reserve.ReservationAction.CheckInUser
import app.reserve.ReservationAction.InitPage
import app.reserve.ReservationAction.LoadNextPage
import app.reserve.ReservationAction.Refresh
import app.reserve.UpcomingReservationsState.StateAttemptCheckIn
import app.reserve.UpcomingReservationsState.StateError
import app.reserve.UpcomingReservationsState.StateFinished
import app.reserve.UpcomingReservationsState.StateHideLoading
import app.reserve.UpcomingReservationsState.StateLaunchGeoCheckIn
import app.reserve.UpcomingReservationsState.StateLoading
import app.reserve.UpcomingReservationsState.StateLoadingNext
import app.reserve.UpcomingReservationsState.StateMessage
import app.reserve.UpcomingReservationsState.StateRefresh
import app.reserve.UpcomingReservationsState.StateShowFirstTimeCheckin
import app.reserve.UpcomingReservationsState.StateSuccess
import app.tenant.AccountRepository
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.ReservationOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * The three MessageSource parameters are used only by the init block and are not stored;
 * stateCallback is the sole output channel for every state this class produces.
 */
class UpcomingReservationsStateMachine(
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val accountRepository: AccountRepository,
    private val stateCallback: SettingsStore,
    private val coroutineScope: CoroutineScope,
    activityEventReceiver: MessageSource<KeyedItem>,
    geoCheckInEventReceiver: MessageSource<CheckInOutcome>,
    loadingEventReceiver: MessageSource<VisibilityState>,
    private val mixpanelAPIWrapper: MixpanelApiWrapper
) {
    /**
     * Holds the running class-history collection. retrieveAllClasses cancels it before starting a
     * new one, so only the latest request's emissions reach stateCallback; for example, a Refresh
     * issued while page 2 is loading drops page 2's results.
     */
    private var retrieveJob: Job? = null
    /**
     * Held separately from retrieveJob, so starting a check-in never cancels a page load and a
     * page load never cancels a check-in.
     */
    private var checkInJob: Job? = null

    /**
     * The three collectors start as soon as the object is constructed. The Jobs returned by
     * launchIn are not kept, so they stop only when coroutineScope is cancelled.
     */
    init {
        Logger.info()
        activityEventReceiver.messageFlow
            .filter { activityEvent ->
                Logger.debug { "filter: ActivityEvent=$activityEvent" }
                // Only MessageActivityEvent instances pass this filter. The repeated type check in
                // onEach is what smart-casts the item so that key and isForUpcomingScreen can be
                // read.
                activityEvent is MessageActivityEvent
            }.onEach { activityEvent ->
                if (activityEvent is MessageActivityEvent) {
                    // This is a substring match against the localized welcome string, which is
                    // looked up from resources on every event, not an equality test.
                    if (activityEvent.key.contains(resources.getString(R.string.welcome_first_class_msg))) {
                        // A matching key alone is not enough; the event must also be flagged for
                        // the upcoming screen, otherwise it is only logged.
                        if (activityEvent.isForUpcomingScreen) {
                            Logger.debug { "onEach: stateCallback.state = ReservationDetailsState.ShowFirstTimeCheckin" }
                            stateCallback.updateState(StateShowFirstTimeCheckin)
                        } else {
                            Logger.warn { "ignored ActivityEvent for NOT for UpcomingReservation screen" }
                        }
                    } else {
                        Logger.warn { "ignored ActivityMessage=${activityEvent.key}" }
                    }
                } else {
                    Logger.warn { "unexpected activityEvent=$activityEvent" }
                }
            }.flowOn(dispatcher.io)
            .launchIn(coroutineScope)

        geoCheckInEventReceiver.messageFlow
            .onEach { checkInOutcome ->
                if (checkInOutcome is CheckInOutcome.AttemptCheckIn) {
                    Logger.debug { "stateCallbackState.state = UpcomingReservationsState.AttemptCheckIn(${checkInOutcome.reservationId}, ${checkInOutcome.scheduledClass})" }
                    stateCallback.updateState(
                        StateAttemptCheckIn(
                            checkInOutcome.reservationId,
                            checkInOutcome.scheduledClass
                        )
                    )
                } else if (checkInOutcome is CheckInOutcome.NoAction) {
                    Logger.debug { "stateCallbackState.state = UpcomingReservationsState.Loading" }
                    // These two updates are sent in this order, so the loading indicator state
                    // precedes the refresh request.
                    stateCallback.updateState(StateLoadingNext)
                    Logger.debug { "stateCallbackState.state = UpcomingReservationsState.RefreshView" }
                    stateCallback.updateState(StateRefresh)
                } else {
                    Logger.debug { "stateCallbackState.state = UpcomingReservationsState.LaunchGeoCheckIn($checkInOutcome)" }
                    stateCallback.updateState(StateLaunchGeoCheckIn(checkInOutcome))
                }
            }
            .flowOn(dispatcher.io)
            .launchIn(coroutineScope)

        loadingEventReceiver.messageFlow
            .onEach { loadingEvent ->
                Logger.debug { "onEach: loadingEvent -> $loadingEvent" }
                // SHOW maps to StateLoadingNext rather than the full StateLoading, HIDE maps to
                // StateHideLoading, and any other value is ignored.
                when (loadingEvent) {
                    VisibilityState.SHOW -> {
                        Logger.debug { "stateCallback.state = UpcomingReservationsState.Loading" }
                        stateCallback.updateState(StateLoadingNext)
                    }
                    VisibilityState.HIDE -> {
                        Logger.debug { "stateCallback.state = UpcomingReservationsState.HideLoading" }
                        stateCallback.updateState(StateHideLoading)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            .flowOn(dispatcher.io)
            .launchIn(coroutineScope)
    }

    /**
     * Only the first non-field error is shown. If the list is null, the whole exception is turned
     * into a generic message. If the list is empty, no state update happens at all.
     */
    private fun showFormErrors(e: FormException) {
        Logger.error()
        val nonFieldErrors = e.formErrors.non_field_errors
        if (nonFieldErrors != null) {
            if (nonFieldErrors.isNotEmpty()) {
                val errorMessage = nonFieldErrors.first()
                // This is the same welcome-string substring test used for activity events, so a
                // server error carrying that text shows the first-time check-in state instead of
                // an error message.
                if (errorMessage.contains(resources.getString(R.string.welcome_first_class_msg))) {
                    stateCallback.updateState(StateShowFirstTimeCheckin)
                } else {
                    stateCallback.updateState(StateMessage(errorMessage))
                }
            }
        } else {
            stateCallback.updateState(
                StateMessage(
                    ErrorMessages.getThrowableMessage(
                        e
                    )
                )
            )
        }
    }

    /**
     * Requests the given page, sorted by ascending class start time with 10 items per page. While
     * it loads, page 1 reports StateLoading (initial load) and later pages report
     * StateLoadingNext.
     */
    private fun retrieveAllClasses(page: Int) {
        Logger.error { "page->$page" }
        retrieveJob?.cancel()
        retrieveJob =
            accountRepository.fetchClassHistory(true, ReservationOrder.CLASS_START_TIME_ASC, page, 10)
                .onEach { paginatedClassReservations ->
                    Logger.debug { "onEach: mainFlowCollector  paginatedClassReservations=$paginatedClassReservations" }
                    when (paginatedClassReservations) {
                        is ApiState.Loading -> {
                            Logger.debug { "ApiState.Loading" }
                            if (page == 1) {
                                Logger.debug { "stateCallback.state = UpcomingReservationsState.InitialLoading" }
                                stateCallback.updateState(StateLoading)
                            } else {
                                Logger.debug { "stateCallback.state = UpcomingReservationsState.Loading" }
                                stateCallback.updateState(StateLoadingNext)
                            }
                        }
                        is ApiState.Success -> {
                            Logger.debug { "ApiState.Success -> page = $page, totalPages = ${accountRepository.totalPages}" }
                            // totalPages is read from the repository at the moment of Success;
                            // zero means there is nothing to show, so the state is Finished.
                            if (accountRepository.totalPages != 0) {
                                // The second StateSuccess argument is true while more pages
                                // remain. With totalPages = 3, page 2 gives true, page 3 gives
                                // false, page 4 gives Finished, and an empty list on any page also
                                // gives Finished.
                                if (paginatedClassReservations.model.classHistory.isNotEmpty() && page <= accountRepository.totalPages) {
                                    Logger.debug { "stateCallback.state = UpcomingReservationsState.Success" }
                                    stateCallback.updateState(
                                        StateSuccess(
                                            paginatedClassReservations.model.classHistory,
                                            page != accountRepository.totalPages
                                        )
                                    )
                                } else { // empty page or page beyond the last one
                                    Logger.debug { "stateCallback.state = UpcomingReservationsState.Finished" }
                                    stateCallback.updateState(StateFinished)
                                }
                            } else {
                                Logger.debug { "stateCallback.state = UpcomingReservationsState.Finished" }
                                stateCallback.updateState(StateFinished)
                            }
                        }
                        is ApiState.Error -> {
                            Logger.debug { "ApiState.Error" }
                            Logger.debug { "stateCallback.state = UpcomingReservationsState.Error" }
                            // An error produces two updates in sequence: StateError first, then
                            // StateMessage carrying the text from ErrorMessages.
                            stateCallback.updateState(StateError)
                            Logger.debug { "stateCallback.state = UpcomingReservationsState.Message(${paginatedClassReservations.throwable})" }
                            stateCallback.updateState(
                                StateMessage(
                                    ErrorMessages.getThrowableMessage(
                                        paginatedClassReservations.throwable
                                    )
                                )
                            )
                        }
                    }
                }.flowOn(dispatcher.io)
                .launchIn(coroutineScope)
    }

    /**
     * This is the public entry point. InitPage and Refresh pass their page straight to
     * retrieveAllClasses, while LoadNextPage checks the page against totalPages first.
     */
    fun submitAction(action: ReservationAction) {
        Logger.error { "action=$action" }
        when (action) {
            is InitPage -> {
                Logger.debug { "UpcomingReservationAction.Init" }
                retrieveAllClasses(action.page)
            }
            is Refresh -> {
                Logger.debug { "UpcomingReservationAction.Refresh" }
                retrieveAllClasses(action.page)
            }
            is LoadNextPage -> {
                Logger.debug { "UpcomingReservationAction.LoadNextReservationPage(page=${action.page}, totalPages=${accountRepository.totalPages})" }
                // With totalPages = 3, page 4 goes straight to Finished without a network call. If
                // totalPages is still 0 because no page has loaded yet, every page number lands in
                // Finished.
                if (accountRepository.totalPages >= action.page) {
                    Logger.debug { "total pages: ${accountRepository.totalPages} >= page: ${action.page}" }
                    retrieveAllClasses(action.page)
                } else {
                    Logger.debug { "stateCallback.state = UpcomingReservationsState.Finished" }
                    stateCallback.updateState(StateFinished)
                }
            }
            is CheckInUser -> {
                Logger.debug { "UpcomingReservationAction.CheckInUser" }

                // Cancels any in-flight check-in, so a repeated tap only reports the latest
                // request's results.
                checkInJob?.cancel()
                checkInJob =
                    accountRepository.checkIn(action.reservationId)
                        .onEach { checkInResult ->
                            when (checkInResult) {
                                is ApiState.Success -> {
                                    Logger.debug { "ApiState.Success: Reservation->${checkInResult.model}" }
                                    // On success, the returned reservation's id and status are
                                    // wrapped as a CheckInOutcome.Success, and the state update is
                                    // sent before the analytics event.
                                    stateCallback.updateState(
                                        StateLaunchGeoCheckIn(
                                            CheckInOutcome.Success(
                                                checkInResult.model.id,
                                                checkInResult.model.status
                                            )
                                        )
                                    )
                                    // The analytics properties come from the action's
                                    // scheduledClass, not from the server response.
                                    mixpanelAPIWrapper.track(
                                        TrackingEvent.CHECK_IN_SUCCESS,
                                        classProperties(action.scheduledClass)
                                    )
                                }
                                is ApiState.Loading -> {
                                    Logger.debug { "ApiState.Loading" }
                                    // Check-in loading reuses StateLoading, the same state used
                                    // for the first-page load.
                                    stateCallback.updateState(StateLoading)
                                }
                                is ApiState.Error -> {
                                    Logger.debug { "ApiState.Error" }
                                    // A FormException goes through showFormErrors, which may show
                                    // the first-time check-in state; any other throwable becomes a
                                    // generic message.
                                    if (checkInResult.throwable is FormException) {
                                        showFormErrors(checkInResult.throwable)
                                    } else {
                                        stateCallback.updateState(
                                            StateMessage(
                                                ErrorMessages.getThrowableMessage(checkInResult.throwable)
                                            )
                                        )
                                    }
                                    // The failure is tracked after the state update on both error
                                    // paths, including the one where showFormErrors shows the
                                    // first-time check-in state.
                                    mixpanelAPIWrapper.track(
                                        TrackingEvent.CHECK_IN_FAILED,
                                        classProperties(action.scheduledClass)
                                    )
                                }
                            }
                        }
                        .flowOn(dispatcher.io)
                        .launchIn(coroutineScope)
            }
        }
    }
}
