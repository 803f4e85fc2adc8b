/*
 * Connects spot-map user actions to the repositories, the navigator and the screen renderer. Init
 * watches one class and the user's reservations together and renders the spot layout along with a
 * loading, complete or message state. SelectSpot and ReserveNonStandard open the reservation
 * modal, and its callback either closes everything or pushes a confirmation screen. SwapSpots
 * sends a change-spot request, and only its latest run is kept in swapJob so a newer swap can
 * cancel it.
 */
package com.caldano.gritty.ui.reserve

import analytics.EventAnalytics
import analytics.TapEvent
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.reserve.ActionHandler
import app.reserve.ClassListRenderer
import app.tenant.AccountRepository
import app.tenant.ClassRepository
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ChangeSpotForm
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import apistate.ApiStateUtils
import logging.Logger
import modelutils.SpotUtils
import modelutils.reservableType

/**
 * Every outcome goes to the screen through stateCallback.render, and all flow collection runs in
 * the coroutineScope that is passed in, so its lifetime bounds every collection started here.
 */
class SpotMapStateMachine(
    private val classRepository: ClassRepository,
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val navigator: Navigator,
    private val stateCallback: ClassListRenderer,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: EventAnalytics
) :
    ActionHandler<SpotMapAction> {
    init {
        Logger.logConstructor()
    }

    // Spot options are only offered for non-standard pick-a-spot classes.
    private fun ScheduledClass.toSpotState(): SpotOptionsVisibility {
        Logger.logMethod()
        return reservableType().let {
            when (it) {
                is ReservableType.PAS.NonStandard -> {
                    SpotOptionsVisibility.Visible(it)
                }
                else -> SpotOptionsVisibility.Hidden
            }
        }
    }

    override fun accept(event: SpotMapAction) {
        Logger.logMethod()
        when (event) {
            is SpotMapAction.Init -> {
                Logger.v { "SpotMapAction.Init" }
                // flowOf emits a single Completion, so flatMapLatest switches to the combined flow
                // only once. Each Init launches its own collection, which no field keeps, and it
                // runs until coroutineScope is cancelled.
                flowOf(Completion).flatMapLatest {
                    Logger.v { "flatMapLatest: Completion=$it" }
                    // combine runs this block only after both sources have emitted, and then again
                    // each time either one emits, so the screen is re-rendered for every class or
                    // reservation update.
                    combine(
                        classRepository.observeClass(event.classId),
                        accountRepository.getReservations(true)
                    ) { classState, reservationState ->
                        Logger.v { "combine/transform: classState=$classState" }
                        Logger.v { "combine/transform: reservationState=$reservationState" }

                        // Spots are rendered only when both states carry a model, whatever their
                        // status. This lets a state that still has a model show the layout before
                        // the overall status below is rendered in the same pass.
                        classState.model?.let { scheduledClass ->
                            reservationState.model?.let { reservation ->
                                val (userSpot, userReservationPairs) = SpotUtils.findUserSpot(
                                    userReservations = reservation,
                                    scheduledClassId = scheduledClass.classEntity.id
                                )
                                Logger.v { "stateCallback.state = SpotMapState.SpotsUpdated, userSpot=$userSpot" }
                                stateCallback.render(
                                    SpotMapState.SpotsUpdated(
                                        layoutSpots = scheduledClass.layoutSpots,
                                        userReservation = userSpot,
                                        userReservationPairs = userReservationPairs,
                                        spotOptions = scheduledClass.toSpotState()
                                    )
                                )
                            }
                        }
                        // The class and reservation states are merged into one status, and that
                        // status alone picks Loading, Complete or Message.
                        val state = ApiStateUtils.combine(
                            listOf(
                                classState,
                                reservationState,
                            )
                        )
                        if (state is ApiState.Loading) {
                            Logger.v { "ApiState.Loading" }
                            stateCallback.render(SpotMapState.Loading)
                        } else if (state is ApiState.Success) {
                            Logger.v { "ApiState.Success" }
                            stateCallback.render(SpotMapState.Complete)
                        } else if (state is ApiState.Error) {
                            Logger.v { "ApiState.Error" }
                            // Complete is rendered before the Message, so the screen leaves its
                            // loading state and then shows the error text.
                            stateCallback.render(SpotMapState.Complete)
                            Logger.v { "stateCallback.state = SpotMapState.Message" }
                            stateCallback.render(SpotMapState.Message(StringResources.getThrowableMessage(state.throwable)))
                        }
                    }
                }.flowOn(dispatcher.io()).launchIn(coroutineScope)
            }
            is SpotMapAction.SelectSpot -> {
                Logger.v { "SpotMapAction.SelectSpot" }
                // The tap is tracked before the modal opens, so it is recorded even if the user
                // then dismisses the modal.
                eventAnalytics.track(TapEvent.RESERVATION_SPOT_TAPPED)

                Logger.v { "navigator.show(ReserveModalFragment)" }
                // The modal opens with the tapped spot already chosen. The lambda runs once the
                // modal hands back a reservation.
                navigator.show(
                    ReserveModalFragment.factory.create(
                        classId = event.classId,
                        isBooking = event.finishAfterReserve,
                        reservationType = ReservationType.STANDARD,
                        spotOptions = ReserveModalFragment.Factory.SpotOption.Visible(event.spot)
                    ) { reservation ->
                        if (event.finishAfterReserve) {
                            Logger.v { "navigator.navigateBack" }
                            navigator.finishAll()
                        } else {
                            Logger.v { "navigator.push(ReserveConfirmationFragment.confirmReservation(reservation=$reservation)), quickReserve=${event.quickReserve}" }
                            navigator.push(
                                ReserveConfirmationFragment.newInstance(
                                    reservation,
                                    quickReservation = event.quickReserve
                                )
                            )
                        }
                    })
            }
            is SpotMapAction.ReserveNonStandard -> {
                Logger.v { "SpotMapAction.ReserveNonStandard - navigator.show(ReserveModalFragment)" }
                // This path shows no spot options, takes its reservation type from the event,
                // tracks no tap event, and builds the confirmation without the quickReservation
                // argument.
                navigator.show(
                    ReserveModalFragment.factory.create(
                        classId = event.classId,
                        isBooking = event.finishAfterReserve,
                        reservationType = event.reservationType,
                        spotOptions = ReserveModalFragment.Factory.SpotOption.Hidden
                    ) { reservation ->
                        if (event.finishAfterReserve) {
                            Logger.v { "navigator.navigateBack" }
                            navigator.finishAll()
                        } else {
                            Logger.v { "navigator.push(ReserveConfirmationFragment.confirmReservation(reservation=$reservation))" }
                            navigator.push(
                                ReserveConfirmationFragment.newInstance(reservation)
                            )
                        }
                    })
            }
            is SpotMapAction.SwapSpots -> {
                Logger.v { "SpotMapAction.SwapSpots" }
                eventAnalytics.track(TapEvent.RESERVATION_SPOT_TAPPED)

                // A new swap request replaces any one still running.
                swapJob?.cancel()
                // The form carries only the target spot id, and the reservation being changed is
                // passed as a separate argument.
                val body = ChangeSpotForm(event.spot.id)
                swapJob = accountRepository.changeSpot(
                    body,
                    event.reservationId
                ).onEach { reservation ->
                    Logger.v { "onEach: swapSpotsFlowCollection reservation=$reservation" }
                    // Each state the changeSpot flow emits maps to exactly one render, apart from
                    // Error, which renders twice.
                    if (reservation is ApiState.Loading) {
                        Logger.v { "ApiState.Loading" }
                        stateCallback.render(SpotMapState.Loading)
                    } else if (reservation is ApiState.Success) {
                        Logger.v { "ApiState.Success" }
                        stateCallback.render(SpotMapState.SwapComplete)
                    } else if (reservation is ApiState.Error) {
                        Logger.v { "ApiState.Error" }
                        // SwapError comes before the Message, so the screen can end the swap
                        // attempt and then show the error text.
                        stateCallback.render(SpotMapState.SwapError)
                        stateCallback.render(
                            SpotMapState.Message(
                                StringResources.getThrowableMessage(reservation.throwable)
                            )
                        )
                    }
                }.flowOn(dispatcher.io()).launchIn(coroutineScope)
            }
        }
    }

    /**
     * Written only by the SwapSpots branch and null until the first swap. It holds just the most
     * recent swap collection, so cancelling it has no effect on collections started by Init.
     */
    private var swapJob: Job? = null
}
