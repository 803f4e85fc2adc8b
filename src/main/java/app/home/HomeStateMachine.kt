/*
 * Drives the home screen by turning repository results and app-wide message events into HomeState
 * values written to stateCallback.state. The constructor subscribes to four message sources:
 * activity messages, geo check-in outcomes, loading visibility and dialog-queue commands. Each is
 * collected on the io dispatcher in coroutineScope. submitAction starts either a check-in request
 * or a combined load of account, credits, memberships and reservations, which builds the screen
 * components and decides which launch dialogs to queue. Launch dialogs wait in launchDialogsQueue
 * and are shown only when a SHOW_CURRENT or SHOW_NEXT queue event arrives.
 */
package app.home

import android.content.res.Resources
import app.chat.CheckInOutcome as GeoCheckInEvent
import app.chat.KeyedItem
import app.chat.MessageActivityEvent
import app.chat.MessageSource
import app.chat.ReservationCancelled
import app.chat.ShowMode
import app.chat.VisibilityState
import logging.Logger
import app.messages.CalendarUtils
import app.messages.DispatcherProvider
import app.messages.MixpanelApiWrapper
import app.messages.PreferenceHelper
import app.messages.StringResources
import app.messages.TrackingUtils
import app.tenant.AccountRepository
import app.tenant.AdvertisementRepository
import app.tenant.TenantConfigPreferences
import app.ui.adapter.ComponentItem
import app.ui.divider.DividerItem
import app.ui.components.ClassComponent
import app.ui.components.EmptyReservationsComponent
import app.ui.components.ReservationCountComponent
import app.ui.components.UpcomingReservationsComponent
import validation.ValidationError
import analytics.TrackingEvent
import featureflags.FeatureFlags
import preferences.MarianaSettings
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.AdvertisingFormErrors
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The event receivers are not kept as fields because they are only collected in init; the other
 * dependencies are used later by submitAction and the helpers.
 */
class HomeStateMachine(
    activityEventReceiver: MessageSource<KeyedItem>,
    private val stateCallback: HomeStateCallback,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val accountRepository: AccountRepository,
    private val advertisementRepository: AdvertisementRepository,
    private val coroutineScope: CoroutineScope,
    private val marianaSettings: MarianaSettings,
    geoCheckInEventReceiver: MessageSource<GeoCheckInEvent>,
    loadingEventReceiver: MessageSource<VisibilityState>,
    private val sharedPrefsRepository: TenantConfigPreferences,
    private val preferenceHelper: PreferenceHelper,
    queueEventReceiver: MessageSource<ShowMode>,
    private val mixpanelAPIWrapper: MixpanelApiWrapper,
    private val featureFlagManager: FeatureFlags
) {
    /**
     * Handle of the current combined load, or null; submitAction cancels it before starting
     * another, so only the latest load writes state.
     */
    private var submitActionJob: Job? = null
    private var hasMoreReservations = false
    private var advertisementsJob: Job? = null
    /**
     * Cancelled and replaced each time the YIR check runs, and also awaited by the Success branch
     * of the combined load before it reports Finished.
     */
    private var yirJob: Job? = null
    private var checkInJob: Job? = null

    /**
     * FIFO of dialogs waiting to be shown. The head stays in place while SHOW_CURRENT displays it
     * and leaves only on SHOW_NEXT. Every access in this class locks on the queue, because load
     * coroutines fill it while queue events drain it on the io dispatcher.
     */
    val launchDialogsQueue = ArrayDeque<LaunchDialog>()

    init {
        Logger.logConstructor()
        activityEventReceiver.messageFlow
            .filter { event ->
                Logger.verbose { "filter: ActivityEvent=$event" }
                // Only these two event kinds pass, so in the when below anything that is not a
                // MessageActivityEvent is a ReservationCancelled.
                event is ReservationCancelled || event is MessageActivityEvent
            }
            .onEach { event ->
                when (event) {
                    is MessageActivityEvent -> {
                        // A key containing the welcome-first-class string means a first check-in
                        // message; any other activity message becomes a YIR message carrying its
                        // key.
                        if (event.key.contains(resources.getString(R.string.welcome_first_class_msg))) {
                            // Ignored first-check-in events only log a warning and leave the state
                            // unchanged.
                            if (!event.isIgnored) {
                                Logger.verbose { "onEach: stateCallback.state = ReservationDetailsState.ShowFirstTimeCheckin" }
                                stateCallback.state = HomeState.ShowFirstTimeCheckin
                            } else {
                                Logger.warn { "ignored ActivityEvent for UpcomingReservation screen"}
                            }
                        } else {
                            Logger.verbose { "onEach: stateCallback.state = HomeState.YIRMessage" }
                            stateCallback.state = HomeState.YIRMessage(event.key)
                        }
                    }
                    else -> {
                        Logger.verbose { "onEach: stateCallback.state = HomeState.Message(${event.key})" }
                        // The key is posted as a message first. The refresh that follows is a
                        // Refresh, not an Init, so its loading phase does not overwrite this
                        // message; its components replace it later.
                        stateCallback.state = HomeState.Message(event.key)
                        // The list is read again, without the cancelled reservation.
                        submitAction(HomeAction.Refresh)
                    }
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)

        geoCheckInEventReceiver.messageFlow
            .onEach { event ->
                when (event) {
                    is GeoCheckInEvent.AttemptCheckIn -> {
                        Logger.verbose { "stateCallbackState.state = HomeState.AttemptCheckIn(${event.reservationId})" }
                        // Carries both the reservation id and the scheduled class into the state
                        // unchanged.
                        stateCallback.state = HomeState.AttemptCheckIn(event.reservationId, event.scheduledClass)
                    }
                    is GeoCheckInEvent.NoAction -> {
                        Logger.verbose { "stateCallbackState.state = HomeState.Refresh" }
                        // NoAction writes two states back to back, Refresh and then
                        // CheckInComplete, so the callback receives them in that order.
                        stateCallback.state = HomeState.Refresh
                        stateCallback.state = HomeState.CheckInComplete
                    }
                    else -> {
                        Logger.verbose { "stateCallbackState.state = HomeState.LaunchGeoCheckIn($event)" }
                        // Every other outcome is handed on whole inside LaunchGeoCheckIn.
                        stateCallback.state = HomeState.LaunchGeoCheckIn(event)
                    }
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)

        loadingEventReceiver.messageFlow
            .onEach { event ->
                Logger.verbose { "onEach: loadingEvent -> $event" }
                // SHOW maps to the Refresh loading state and HIDE maps to Hide; any other value is
                // ignored.
                when (event) {
                    VisibilityState.SHOW -> {
                        Logger.verbose { "LoadingEvent.SHOW" }
                        stateCallback.state = HomeState.Refresh
                    }
                    VisibilityState.HIDE -> {
                        Logger.verbose { "LoadingEvent.HIDE" }
                        stateCallback.state = HomeState.Hide
                    }
                    else -> { }
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)

        queueEventReceiver.messageFlow
            .onEach { event ->
                Logger.verbose { "onEach: queueEvent -> $event" }
                when (event) {
                    ShowMode.SHOW_CURRENT -> {
                        // SHOW_CURRENT only peeks, so the head stays queued and the same event
                        // sent twice shows the same dialog twice. The lock covers only the read;
                        // showLaunchDialog runs outside it.
                        synchronized(launchDialogsQueue) { launchDialogsQueue.firstOrNull() }?.also { launchDialog: LaunchDialog ->
                            Logger.verbose { "QueueEvent.SHOW_CURRENT -> showing the top item of the queue" }
                            showLaunchDialog(launchDialog)
                        }?:run{
                            Logger.verbose { "QueueEvent.SHOW_CURRENT -> Queue is empty. Nothing to show" }
                        }
                    }
                    ShowMode.SHOW_NEXT -> {
                        Logger.verbose { "QueueEvent.ShowNext -> removing the top item of the queue" }
                        // SHOW_NEXT drops the head first and then shows whatever is now first. On
                        // an empty queue the removal does nothing and only the empty-queue log
                        // follows.
                        synchronized(launchDialogsQueue) { launchDialogsQueue.removeFirstOrNull() }
                        Logger.verbose { "QueueEvent.ShowNext -> get the next item from the queue" }
                        synchronized(launchDialogsQueue) { launchDialogsQueue.firstOrNull() }?.also { launchDialog: LaunchDialog ->
                            showLaunchDialog(launchDialog)
                        }?:run{
                            Logger.verbose { "QueueEvent.ShowNext -> Queue is empty. Nothing to show" }
                        }
                    }
                    else -> { }
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    /**
     * Turns the four loaded lists into the ordered list the home screen renders: a header with the
     * pass prompt, the reservation count, and then either at most two class cards with dividers or
     * an empty placeholder.
     */
    private fun buildComponents(
        account: Account,
        creditList: List<Credit>,
        membershipList: List<Membership>,
        reservationList: List<Reservation>
    ): List<ComponentItem> {
        Logger.logMethod()
        val components: MutableList<ComponentItem> = mutableListOf()
        // An expired value of null counts as not active, since only false passes; memberships
        // likewise need isActive to be exactly true.
        val activeCredits = creditList.filter { credit ->
            Logger.verbose { "filter: Credit=$credit" }
            (credit.expired == false)
        }
        val activeMemberships = membershipList.filter { membership ->
            Logger.verbose { "filter: Membership=$membership" }
            membership.isActive == true
        }
        // The buy-a-pass prompt appears only when both filtered lists are empty; one active credit
        // or membership is enough for the have-passes prompt.
        val passPrompt = if(activeCredits.isEmpty() && activeMemberships.isEmpty()) {
            UpcomingReservationsComponent.PassPrompt.NeedPass(
                message = resources.getString(R.string.a_pass_is_needed_to_reserve),
                buttonText = resources.getString(R.string.buy_one_now)
            )
        } else {
            UpcomingReservationsComponent.PassPrompt.HavePasses(
                message = resources.getString(R.string.you_have_passes_available),
                buttonText = resources.getString(R.string.view_passes)
            )
        }

        if (reservationList.size > 2) {
            hasMoreReservations = true
        }

        components.add(
            UpcomingReservationsComponent(
                studioName = account.firstName,
                completedClasses = account.completedClassCount,
                passPrompt = passPrompt
            )
        )
        Logger.verbose { ("add UpcomingReservationsComponent, count=${reservationList.size}") }

        // Counts all reservations, not only the cards shown below, so five reservations give a
        // count of 5 with two cards.
        components.add(ReservationCountComponent(reservationList.size))

        if (reservationList.isNotEmpty()) {
            // count stops additions after two cards, but forEachIndexed still walks the rest of
            // the list.
            var count = 0
            // Only the first two reservations are shown
            reservationList.forEachIndexed { i: Int, reservation: Reservation ->
                if(count < 2) {
                    components.add(
                        ClassComponent(
                            reservation.scheduledClass,
                            false,
                            showDate = true,
                            reservation.id,
                            reservation.spot?.name,
                            reservation.status,
                            reservation.reservationType,
                            reservation.isBookedForMe
                        )
                    )
                    // A divider follows a card unless that card is the last reservation. With
                    // three reservations, cards 0 and 1 each get a divider, with ids "0" and "1".
                    // With two reservations, only card 0 gets one; with one, none does.
                    if(i < reservationList.size - 1) { components.add(DividerItem(i.toString())) }
                    count++
                }
            }
        } else {
            // With no reservations, a placeholder replaces the cards and still follows the header
            // and a count of 0.
            components.add(EmptyReservationsComponent())
        }
        Logger.verbose { ("components=$components") }
        return components
    }

    /**
     * Queues the birthday dialog when today's day and month match the parsed birth date; the year
     * is ignored.
     */
    private fun checkBirthday(birthDate: String?) {
        Logger.logMethod()
        // A null birthDate does nothing, and a string that fails to parse is logged and skipped
        // because the exception is caught here.
        birthDate?.let {
            try {
                // Only the day and month of the parsed result are compared below.
                val dateTimeFormatter = DateTimeFormat.forPattern("YYYY-MM-dd")
                val birthDateTime =
                    dateTimeFormatter.parseDateTime(birthDate)
                val currentDateTime = DateTime.now()
                if (currentDateTime.dayOfMonth() == birthDateTime.dayOfMonth() && currentDateTime.monthOfYear() == birthDateTime.monthOfYear()) {
                    Logger.verbose { "Adding BirthdayDialog to Queue" }
                    queueOnce(LaunchDialog.Birthday)
                }
            } catch (ex: Exception) {
                Logger.warn { "invalid birthDate=$birthDate, ex=$ex" }
            }
        }
    }

    /**
     * Reads tenant config and queues a YIR dialog when the config has a non-empty first redirect
     * url.
     */
    private fun checkIfYirShouldBeQueued() {
        // The old config read is cancelled first, so at most one such read is queueing at a time;
        // queueOnce still drops an equal duplicate.
        yirJob?.cancel()
        yirJob = null
        yirJob = accountRepository.getTenantConfig()
            .onEach { state ->
                when (state) {
                    is ApiState.Success -> {
                        Logger.verbose { "ApiState.Success" }
                        val cacheResponse = state.model
                        if (cacheResponse.internalAdsFirstRedirectUrl.isNotEmpty()) {
                            Logger.verbose { "Adding YIR with url=${cacheResponse.internalAdsFirstRedirectUrl} to Queue" }
                            // The url travels with the dialog and becomes the payload of
                            // HomeState.YirDisplay when the dialog is shown.
                            queueOnce(LaunchDialog.Yir(cacheResponse.internalAdsFirstRedirectUrl))
                        }
                    }
                    is ApiState.Loading -> {
                        Logger.verbose { "ApiState.Loading" }
                        // Loading and Error here write the same Refresh and Error states as the
                        // main load, so a failed config read surfaces as a home screen error.
                        stateCallback.state = HomeState.Refresh
                    }
                    is ApiState.Error -> {
                        Logger.verbose { "ApiState.Error" }
                        stateCallback.state = HomeState.Error(StringResources.getThrowableMessage(state.throwable))
                    }
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    /**
     * Duplicates are found with contains, so by equals, and a dialog already waiting is not added
     * twice. Once SHOW_NEXT has removed it, a later load can queue it again.
     */
    private fun queueOnce(launchDialog: LaunchDialog) {
        synchronized(launchDialogsQueue) {
            if (!launchDialogsQueue.contains(launchDialog)) launchDialogsQueue.add(launchDialog)
        }
    }

    /**
     * Sends the user's id and minor flag to the analytics wrapper together with preferenceHelper;
     * it runs on every successful combined load.
     */
    private fun updateMixpanelMinorStatus(userId: String, isMinor: Boolean) {
        Logger.logMethod()
        mixpanelAPIWrapper.updateMinorStatus(
            userUid = userId,
            isMinor = isMinor,
            preferenceHelper = preferenceHelper
        )
    }

    /**
     * Maps each queued dialog kind to the state that asks the screen to display it; the queue
     * itself is not touched here.
     */
    private fun showLaunchDialog(launchDialog: LaunchDialog) {
        Logger.logMethod { "launchDialog being mapped -> $launchDialog" }
        when(launchDialog) {
            is LaunchDialog.Tracking -> {
                Logger.verbose { "LaunchDialogs.Tracking was queued, display it" }
                stateCallback.state = HomeState.TrackingDisplay
            }
            is LaunchDialog.Sms -> {
                Logger.verbose { "LaunchDialogs.SMS was queued, display it"}
                stateCallback.state = HomeState.SmsDisplay
            }
            is LaunchDialog.Yir -> {
                Logger.verbose { "LaunchDialogs.Yir was queued, display it"}
                stateCallback.state = HomeState.YirDisplay(launchDialog.url)
            }
            is LaunchDialog.Birthday -> {
                Logger.verbose { "LaunchDialogs.Birthday was queued, display it"}
                stateCallback.state = HomeState.BirthdayDisplay
            }
        }
    }

    /**
     * Turns a check-in form error into screen states. Field errors become validation errors, the
     * first general message becomes a message, and other shapes fall back to an error.
     */
    private fun handleFormException(ex: FormException){
        Logger.logMethod()
        val formErrors = ex.formErrors
        if (formErrors is AdvertisingFormErrors) {
            Logger.verbose { "AdvertisingFormErrors, ex=$ex" }
            val errors = formErrors
            val validationError = mutableSetOf<ValidationError>()
            // Only the first userId error is kept; with none, an empty set is still posted.
            if (errors.userId.isNotEmpty()){
                validationError.add(ValidationError.UserIdError(errors.userId.first()))
            }
            stateCallback.state = HomeState.ValidationErrors(validationError)

            // When general errors exist as well, the message state is written right after the
            // validation state, so both are sent in that order.
            if (errors.non_field_errors.isNotEmpty()){
                stateCallback.state = HomeState.Message(errors.non_field_errors.first())
            }
        } else {
            Logger.verbose { "ex.formErrors else, ex=$ex" }
            // Here non_field_errors may be null, which gives an error built from the exception
            // itself. An empty list gives the generic unexpected-error text. A first message
            // containing the welcome-first-class string opens the first check-in flow instead of
            // showing a message.
            val nonFieldErrors = formErrors.non_field_errors
            nonFieldErrors?.also { e ->
                if (e.isNotEmpty()) {
                    val msg = e.first()
                    when {
                        msg.contains(resources.getString(R.string.welcome_first_class_msg)) -> {
                            stateCallback.state = HomeState.ShowFirstTimeCheckin
                        }
                        else -> {
                            stateCallback.state = HomeState.Message(msg)
                        }
                    }
                } else {
                    stateCallback.state = HomeState.Error(StringResources.getException("ex_an_unexpected_error_has_occurred"))
                }
            } ?: run{
                stateCallback.state = HomeState.Error(StringResources.getThrowableMessage(ex))
            }
        }
    }

    /**
     * Loads advertisements for userId and maps the result to a loading state, a list state or a
     * none state.
     */
    private fun retrieveAdvertisements(userId: String) {
        Logger.logMethod()
        advertisementsJob?.cancel()
        advertisementsJob = advertisementRepository.getAdvertisements(userId)
            .onEach { advertisementsRetrievalFlowCollection ->
                Logger.verbose { "onEach: advertisementsRetrievalFlowCollection advertisementList=$advertisementsRetrievalFlowCollection" }
                when(advertisementsRetrievalFlowCollection) {
                    is ApiState.Loading -> {
                        Logger.verbose { "ApiState.Loading" }
                        stateCallback.state = HomeState.AdvertisementsLoading
                    }
                    is ApiState.Success -> {
                        Logger.verbose { "ApiState.Success" }
                        val advertisements = advertisementsRetrievalFlowCollection.model
                        if (advertisements.isEmpty()) {
                            stateCallback.state = HomeState.NoAdvertisements
                        } else {
                            stateCallback.state = HomeState.Advertisements(advertisements)
                        }
                    }
                    is ApiState.Error -> {
                        Logger.verbose { "ApiState.Error" }
                        // A failed load is shown as no advertisements, not as an error state.
                        stateCallback.state = HomeState.NoAdvertisements
                    }
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    /**
     * Only HomeState.InitAdvertisement triggers work, by starting the advertisement load for
     * userId; every other state is logged as unexpected.
     */
    fun onStateChanged(state: HomeState, userId: String) {
        Logger.logMethod { "userId=$userId" }
        if (state is HomeState.InitAdvertisement) {
            Logger.verbose { "HomeState.InitAdvertisement" }
            retrieveAdvertisements(userId)
        } else {
            Logger.warn { "unexpected state=$state" }
        }
    }

    /**
     * Init and Refresh run the same combined load and differ only in whether its loading phase
     * posts HomeState.Refresh. CheckInUser runs a check-in for one reservation.
     */
    fun submitAction(action: HomeAction) {
        Logger.logMethod { "action=$action" }
        when (action) {
            is HomeAction.Init, is HomeAction.Refresh -> {
                Logger.verbose { "HomeAction.Init, HomeAction.Refresh" }
                // Cancelling the previous load means a quick second Refresh discards the first
                // one's results.
                submitActionJob?.cancel()
                // combine emits only after each of the four flows has emitted once, then again
                // whenever any of them emits. The transform below, with all its side effects, can
                // therefore run several times per load.
                submitActionJob =
                    combine(
                        accountRepository.getAccount(),
                        accountRepository.getCredits(),
                        accountRepository.getMemberships(),
                        accountRepository.getReservations(true),
                    ) { userAccountState, creditsState, membershipsState, reservationState ->
                        Logger.verbose {
                            "combine/transform: " +
                                "userAccountState=$userAccountState, " +
                                "creditsState=$creditsState, " +
                                "membershipsState=$membershipsState, " +
                                "reservationsState=$reservationState"
                        }
                        // Any source still loading keeps the whole state loading
                        if (userAccountState !is ApiState.Loading && creditsState !is ApiState.Loading &&
                            membershipsState !is ApiState.Loading && reservationState !is ApiState.Loading
                        ) {
                            // If all four have finished but any one failed, for example credits
                            // Error while the rest succeed, control falls through to the generic
                            // error below.
                            if (userAccountState is ApiState.Success && creditsState is ApiState.Success &&
                                membershipsState is ApiState.Success && reservationState is ApiState.Success
                            ) {
                                val components: List<ComponentItem> =
                                    buildComponents(
                                        userAccountState.model,
                                        creditsState.model,
                                        membershipsState.model,
                                        reservationState.model
                                    )

                                // The components are posted from inside the transform, before the
                                // Success marker reaches onEach, so the screen receives them ahead
                                // of Finished.
                                stateCallback.state = HomeState.Components(components)

                                // Queue the tracking prompt when no timestamp is stored yet, or once
                                // enough time has passed since it, unless the user is a minor
                                val trackingTimestampMillis =
                                    marianaSettings.appSettings.trackingTimestampMillis
                                // A zero timestamp queues the prompt at once for a non-minor. A
                                // minor with zero takes the else branch, where the minor check
                                // again blocks queueing.
                                if (trackingTimestampMillis == 0L && !userAccountState.model.isUserAMinor) {
                                    Logger.verbose { "Adding Tracking to launchDialogsQueue" }
                                    queueOnce(LaunchDialog.Tracking)
                                } else {
                                    val currentDateTime = DateTime.now()
                                    val futurePromptDate = DateTime(trackingTimestampMillis)
                                    val timeGap =
                                        CalendarUtils.daysBetween(futurePromptDate, currentDateTime)
                                    // The prompt is queued again once the gap reaches six days, so
                                    // a gap of 6 queues and 5 does not; minors are never queued
                                    // here.
                                    if (timeGap >= 6 && !userAccountState.model.isUserAMinor) {
                                        Logger.verbose { "Adding Tracking to launchDialogsQueue" }
                                        queueOnce(LaunchDialog.Tracking)
                                    }
                                }
                                if(userAccountState.model.shouldRepromptForSms) {
                                    Logger.verbose { "Adding SMS to launchDialogsQueue" }
                                    queueOnce(LaunchDialog.Sms)
                                }

                                // Formatted in the default locale as year-month-day, so it can be
                                // compared as a string with the stored last launch date.
                                val todayDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(
                                    DateTime
                                        .now()
                                        .millis))
                                // The birthday check runs only when the stored last launch date
                                // differs from today's string.
                                if(marianaSettings.userSettings.lastLaunchDate != todayDate) {
                                    val birthDate = userAccountState.model.birthDate
                                    checkBirthday(birthDate)
                                }

                                // The YIR check needs both the shown flag still false and the
                                // feature flag on.
                                if (!marianaSettings.userSettings.yirShown && featureFlagManager.isYirEnabled()){
                                    checkIfYirShouldBeQueued()
                                }
                                // Keeps the stored minor flag equal to the API value and writes it
                                // only when the two differ.
                                if(userAccountState.model.isUserAMinor != marianaSettings.userSettings.isAMinor) {
                                    Logger.verbose { "Updating userSettings.isAMinor with the api value -> ${userAccountState.model.isUserAMinor}" }
                                    marianaSettings.userSettings.isAMinor = userAccountState.model.isUserAMinor
                                }

                                updateMixpanelMinorStatus(userId = userAccountState.model.id, isMinor = userAccountState.model.isUserAMinor)
                                // Completion carries no data; it only tells onEach that every side
                                // effect above has run.
                                ApiState.Success(Completion)
                            } else {
                                // The exception message is the resource key of the generic error
                                // text.
                                ApiState.Error(
                                    null,
                                    IllegalStateException("ex_an_unexpected_error_has_occurred")
                                )
                            }
                        } else {
                            ApiState.Loading(null)
                        }
                    }
                        .onEach { accountState ->
                            Logger.verbose { "onEach: accountState=$accountState" }
                            when (accountState) {
                                is ApiState.Loading -> {
                                    Logger.verbose { "ApiState.Loading" }
                                    // During a Refresh the loading phase stays silent, so the
                                    // current screen is not replaced by the loading state; only
                                    // Init shows it.
                                    if (action is HomeAction.Init) {
                                        stateCallback.state = HomeState.Refresh
                                    }
                                }
                                is ApiState.Success<*> -> {
                                    Logger.verbose { "ApiState.Success" }
                                    yirJob?.join() // wait for the YIR check so a queued YIR is not missed
                                    // When yirJob is null the join is skipped, and Finished
                                    // follows the components directly.
                                    stateCallback.state = HomeState.Finished
                                }
                                is ApiState.Error -> {
                                    Logger.verbose { "ApiState.Error" }
                                    // This error comes either from a repository error passed
                                    // through combine or from the generic error built in the
                                    // transform.
                                    stateCallback.state = HomeState.Error(StringResources.getThrowableMessage(accountState.throwable))
                                }
                            }
                        }
                        .flowOn(dispatcher.io())
                        .launchIn(coroutineScope)
            }
            is HomeAction.CheckInUser -> {
                Logger.verbose { "HomeAction.CheckInUser" }
                checkInJob?.cancel()
                // Starts the check-in request for the reservation; a new CheckInUser cancels one
                // still running.
                checkInJob = accountRepository.checkIn(action.reservationId)
                    .onEach { apiState ->
                        when (apiState) {
                            is ApiState.Success -> {
                                Logger.verbose { "ApiState.Success: Reservation->${apiState.model}" }
                                // Hide clears the loading state before the success outcome is
                                // posted with the returned reservation's id and status.
                                stateCallback.state = HomeState.Hide
                                stateCallback.state =
                                    HomeState.LaunchGeoCheckIn(
                                        GeoCheckInEvent.Success(apiState.model.id,apiState.model.status)
                                    )
                                // Success and failure are both tracked, each with properties taken
                                // from the action's scheduled class.
                                mixpanelAPIWrapper.track(
                                    TrackingEvent.CHECK_IN_SUCCESS,
                                    TrackingUtils.trackingProperties(action.scheduledClass)
                                )
                            }
                            is ApiState.Loading -> {
                                Logger.verbose { "ApiState.Loading" }
                                stateCallback.state = HomeState.Refresh
                            }
                            is ApiState.Error -> {
                                Logger.verbose { "ApiState.Error" }
                                // Form errors get the detailed mapping in handleFormException; any
                                // other throwable becomes a plain error message.
                                if (apiState.throwable is FormException) {
                                    handleFormException(apiState.throwable as FormException)
                                } else {
                                    stateCallback.state = HomeState.Error(StringResources.getThrowableMessage(apiState.throwable))
                                }
                                mixpanelAPIWrapper.track(
                                    TrackingEvent.CHECK_IN_FAILED,
                                    TrackingUtils.trackingProperties(action.scheduledClass)
                                )
                            }
                        }
                    }
                    .flowOn(dispatcher.io())
                    .launchIn(coroutineScope)

            }
        }
    }
}
