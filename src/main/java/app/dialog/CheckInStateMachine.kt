/*
 * Loads the member's reservations and reports one of three outcomes through the state listener: an
 * idle view state while loading, the matching reservation's spot, or an error message. start() is
 * the only entry point, and each call cancels the previous collection. This way only the latest
 * reservation id drives the listener. The repository flow runs upstream on the IO dispatcher and
 * is collected in the injected scope.
 */
package app.dialog

import android.content.res.Resources
import app.chat.DataState
import app.chat.IdleState
import app.chat.StateListener
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.tenant.AccountRepository
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * The check-in success dialog's state machine: reads the checked-in reservation and shows its spot
 * (and the add-ons text when there is one).
 */
class CheckInStateMachine(
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val resources: Resources,
    private val stateListener: StateListener<Outcome>
) {
    private var job: Job? = null

    init {
        Logger.trace()
    }

    fun start(dataState: DataState) {
        Logger.trace { "reservationId=${dataState.reservationId}" }
        job?.cancel()
        job = accountRepository.getReservations(true).flowOn(dispatcher.io()).onEach { state ->
            when (state) {
                is ApiState.Loading -> stateListener.onState(Outcome.ViewState(IdleState))
                is ApiState.Success -> {
                    // The lookup is by id. A successful load that does not contain the reservation
                    // is reported as the generic error message.
                    val reservation = state.model.firstOrNull { it.id == dataState.reservationId }
                    if (reservation == null) {
                        stateListener.onState(Outcome.Error(resources.getString(R.string.ex_default_error_message)))
                    } else {
                        // A spot whose id is blank is passed as null. The second argument is
                        // always an empty string here.
                        stateListener.onState(Outcome.BuildComponents(reservation.spot?.takeIf { it.id.isNotBlank() }, ""))
                    }
                }
                is ApiState.Error -> stateListener.onState(Outcome.Error(StringResources.getThrowableMessage(state.throwable)))
            }
        }.launchIn(coroutineScope)
    }
}
