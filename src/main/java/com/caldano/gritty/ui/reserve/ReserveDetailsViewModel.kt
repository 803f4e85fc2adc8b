/*
 * Loads one class and then reserves it, reporting every step to view as a ReserveAction. load
 * stores the class id, reservation type, spot and guest settings in fields and starts observing
 * the class. reserve later reads those fields, so load must run before it. load and reserve each
 * cancel their own previous job before starting a new one, so only the latest class read or
 * reservation request reaches the screen.
 */
package com.caldano.gritty.ui.reserve

import analytics.EventAnalytics
import analytics.TapEvent
import android.content.res.Resources
import app.buy.otherpayments.ItemListParams
import app.chat.KeyedItem
import app.chat.MessageSource
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.reserve.ReserveActionListener2
import app.reserve.ViewModelHolder
import app.tenant.AccountRepository
import app.tenant.ClassRepository
import app.tenant.ProfileStore
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import preferences.AppSettings

/**
 * The view model of a reserve screen (the reserve sheet, the class of the reserve flow): reads the
 * class, then reserves it for the member or a guest, as a standard, standby or waitlist
 * reservation, in the spot picked on the map. Its screen is told each step through [view].
 */
class ReserveDetailsViewModel(
    private val classRepository: ClassRepository,
    private val view: ReserveActionListener2,
    private val paymentEvents: ItemListParams,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val itemPresenter: ReserveItemPresenter,
    private val reservations: ViewModelHolder,
    private val accountRepository: AccountRepository,
    private val profileStore: ProfileStore,
    private val navigator: Navigator,
    private val coroutineScope: CoroutineScope,
    private val activityEvents: MessageSource<KeyedItem>,
    private val eventAnalytics: EventAnalytics,
    private val appSettings: AppSettings
) {
    private var loadJob: Job? = null
    private var reserveJob: Job? = null

    /** The class last read. */
    var scheduledClass: ScheduledClass? = null
        private set

    /**
     * Set by load and read by reserve; these defaults remain until load is first called.
     */
    private var classId: String = ""
    private var reservationType: ReservationType = ReservationType.STANDARD
    private var spot: Spot? = null
    private var isGuest: Boolean = false
    private var isGuestEmailRequired: Boolean = false

    init {
        Logger.trace()
    }

    /**
     * Reads the class; the screen then shows it with the reservation to be made. A guest's email is
     * asked for when the studio requires one.
     */
    fun load(
        classId: String,
        reservationType: ReservationType,
        spot: Spot?,
        isGuest: Boolean,
        isGuestEmailRequired: Boolean
    ) {
        Logger.trace { "classId=$classId, reservationType=$reservationType, spot=${spot?.id}, isGuest=$isGuest" }
        this.classId = classId
        this.reservationType = reservationType
        this.spot = spot
        this.isGuest = isGuest
        // The email rule applies only to guests. For example, load(isGuest = false,
        // isGuestEmailRequired = true) stores false, so reserve never asks for an email on the
        // member's own booking.
        this.isGuestEmailRequired = isGuest && isGuestEmailRequired
        loadJob?.cancel()
        // The flow may emit more than once. Each Success replaces scheduledClass and rebuilds the
        // rows and button text from the spot, type and guest flag passed to this call.
        loadJob = classRepository.observeClass(classId).flowOn(dispatcher.io()).onEach { state ->
            when (state) {
                is ApiState.Loading -> view.onReserveAction(ReserveAction.Loading)
                is ApiState.Success -> {
                    // Stored before the screen is told, so a ClassLoaded handler that reads
                    // scheduledClass sees this class.
                    scheduledClass = state.model
                    view.onReserveAction(
                        ReserveAction.ClassLoaded(
                            itemPresenter.buildItems(state.model, spot),
                            itemPresenter.buttonText(reservationType, isGuest),
                            this.isGuestEmailRequired
                        )
                    )
                }
                is ApiState.Error -> view.onReserveAction(ReserveAction.Message(StringResources.getThrowableMessage(state.throwable)))
            }
        }.launchIn(coroutineScope)
    }

    /** Makes the reservation; a guest's email is needed when the studio requires one. */
    fun reserve(guestEmail: String?) {
        Logger.trace { "classId=$classId, reservationType=$reservationType, isGuest=$isGuest" }
        // Blank input counts as no email: "  " trims to an empty string and becomes null.
        val email = guestEmail?.trim()?.takeIf { it.isNotEmpty() }
        // A missing required email ends here with a message, before any tap is tracked or any
        // request is sent.
        if (isGuestEmailRequired && email == null) {
            view.onReserveAction(ReserveAction.Message(resources.getString(R.string.guest_email_required)))
            return
        }
        // The guest check comes first, so a guest's waitlist booking is tracked as a guest
        // reservation. A member's standby booking falls to the self-reserve event.
        eventAnalytics.track(
            when {
                isGuest -> TapEvent.RESERVATION_RESERVE_FOR_GUEST_TAPPED
                reservationType == ReservationType.WAITLIST -> TapEvent.RESERVATION_WAITLIST_FOR_SELF_TAPPED
                else -> TapEvent.RESERVATION_RESERVE_FOR_SELF_TAPPED
            }
        )
        reserveJob?.cancel()
        // Only the spot's id is sent, and it is null when no spot was picked.
        reserveJob = accountRepository.reserve(classId, reservationType, spot?.id, isGuest, email)
            .flowOn(dispatcher.io())
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> view.onReserveAction(ReserveAction.Loading)
                    is ApiState.Success -> {
                        // The holder receives the new reservation before the screen hears
                        // Reserved.
                        reservations.accept(state.model)
                        view.onReserveAction(ReserveAction.Reserved(state.model))
                    }
                    is ApiState.Error -> {
                        val throwable = state.throwable
                        // The message follows the same rule as check-in: the first non-field error
                        // of a FormException, otherwise the generic text for the throwable.
                        val message = (throwable as? FormException)?.formErrors?.non_field_errors?.firstOrNull()
                            ?: StringResources.getThrowableMessage(throwable)
                        view.onReserveAction(ReserveAction.Message(message))
                    }
                }
            }.launchIn(coroutineScope)
    }
}
