/*
 * Turns the schedule screen's user actions and app events into render calls on the ScheduleView
 * and loads class lists for the chosen locations, date, filter and page. The init blocks and
 * properties are set up in declaration order. The first init block subscribes to scroll, activity,
 * class component and page events, and the second builds the filter dialog state from the region's
 * filter options and the filter in use. classListFlow nests flatMapLatest over location, date,
 * filter and page flows, so a change at any level cancels the work below it. handleScheduleAction
 * starts that chain on a date select event and sends the other actions to the relays.
 */
package app.reserve

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import app.chat.ConflatedEventHolder
import app.chat.Consumer
import app.chat.KeyedItem
import app.chat.LoadState
import app.chat.LoadStateStore
import app.chat.MessageSource
import app.chat.ReservationCancelled
import app.chat.EmptyState
import app.chat.getRegionOrLocationName
import app.messages.DispatcherProvider
import app.reserve.ScheduleAction.ClassDetailAction
import app.reserve.ScheduleAction.DateSelectEvent
import app.reserve.ScheduleAction.DateSelectedAction
import app.reserve.ScheduleAction.DismissAction
import app.reserve.ScheduleAction.FilterTappedAction
import app.reserve.ScheduleAction.LocationSelectedAction
import app.reserve.ScheduleAction.RefreshAction
import app.reserve.ScheduleAction.RegionSelectedAction
import app.reserve.ScheduleAction.ReserveItem
import app.reserve.ScheduleState.DialogState
import app.reserve.ScheduleState.Error
import app.reserve.ScheduleState.Loading
import app.reserve.ScheduleState.Success
import app.reserve.ScheduleState.HideLoading
import app.reserve.ScheduleState.MessageState
import app.reserve.ScheduleState.ScheduleAlertState
import app.reserve.ScheduleState.ShowDate
import app.reserve.ScheduleState.ShowDateSelect
import app.reserve.ScheduleState.ShowMessage
import app.tenant.AccountRepository
import app.tenant.ClassRepository
import app.ui.components.CacheValue
import app.ui.components.WeekDayItem
import analytics.EventAnalytics
import analytics.TapEvent
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.DayWeek
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.repository.models.toDaysOfWeek
import com.caldano.gritty.ui.navigation.Navigator
import logging.Logger
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate

class ScheduleStateMachine(
    dispatcher: DispatcherProvider,
    activityEventReceiver: MessageSource<KeyedItem>,
    classComponentEventReceiver: MessageSource<CacheValue>,
    updatePageEventReceiver: MessageSource<ReserveItem>,
    recyclerViewScrollingEventRelay: FlagViewModel,
    lifecycle: Lifecycle,
    scheduleFilterEventRelay: ScheduleFilterEventRelay,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
    private val loadNextPageEventRelay: ScheduleFilterViewModel,
    private val resources: Resources,
    private val dateSelectEventRelay: DateStateMachine,
    private val locationEventRelay: ConflatedEventHolder,
    private val classListEventSender: Consumer<Pair<Date, ApiState<PaginatedScheduledClasses>>>,
    private val classRepository: ClassRepository,
    private val accountRepository: AccountRepository,
    private val scheduleStateCallback: ScheduleView,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Set when a selected region or location has a name to show. DismissAction and Init render it
     * again.
     */
    private var pendingMessage: MessageState? = null
    /**
     * The latest filter dialog state from the combine in the second init block. DismissAction and
     * Init render it again.
     */
    private var pendingDialog: DialogState? = null
    /**
     * Starts empty, and filterOptionsFlow skips empty values, so no filter options are requested
     * until a region id arrives. A StateFlow ignores a value equal to the current one, so picking
     * the same region again starts no new request.
     */
    private val query = MutableStateFlow("")
    /**
     * Receives LoadState.REFRESHING on each RefreshAction.
     */
    private val refreshStateSender = LoadStateStore(lifecycle, coroutineScope)

    /** The collection of the class lists, replaced on each date select event. */
    private var classListJob: Job? = null

    init {
        Logger.debug()
        // distinctUntilChanged renders a repeated flag only once. The onEach sits above flowOn, so
        // render runs on the background dispatcher.
        recyclerViewScrollingEventRelay.messageFlow
            .distinctUntilChanged()
            .onEach {
                Logger.info { "Schedule list scrolling: $it" }
                when {
                    it -> {
                        scheduleStateCallback.render(ScheduleAlertState.Shown)
                    }
                    !it -> {
                        scheduleStateCallback.render(ScheduleAlertState.Hidden)
                    }
                }
            }
            .flowOn(dispatcher.background())
            .launchIn(coroutineScope)

        // A cancelled reservation shows its message and then refreshes. EmptyState only refreshes.
        activityEventReceiver.messageFlow
            .onEach {
                Logger.info { "Activity event: $it" }
                when (it) {
                    is ReservationCancelled -> {
                        Logger.info { "Reservation cancelled" }
                        scheduleStateCallback.render(ShowMessage(it.message))
                        handleScheduleAction(RefreshAction)
                    }
                    EmptyState -> {
                        Logger.info { "Empty state, refreshing" }
                        handleScheduleAction(RefreshAction)
                    }
                    else -> {
                        Logger.info { "Activity event ignored" }
                    }
                }
            }
            .flowOn(dispatcher.background())
            .launchIn(coroutineScope)

        // Unlike the two collections above, this one has no flowOn, so render runs in the context
        // of coroutineScope.
        classComponentEventReceiver.messageFlow
            .onEach {
                Logger.info { "Class component event: $it" }
                when (it) {
                    CacheValue.ClassNotOpen -> {
                        Logger.info { "Class not open" }
                        val message = resources.getString(R.string.class_not_open)
                        scheduleStateCallback.render(ShowMessage(message))
                    }
                    CacheValue.ClassCancelled -> {
                        Logger.info { "Class cancelled" }
                        val message = resources.getString(R.string.class_cancelled)
                        scheduleStateCallback.render(ShowMessage(message))
                    }
                    else -> {
                        Logger.warn { "Unhandled class component event: $it" }
                    }
                }
            }
            .launchIn(coroutineScope)

        // Events without a date are skipped. A date becomes a page offset from today through
        // daysUntil.
        updatePageEventReceiver.messageFlow
            .onEach {
                Logger.info { "Update page event: $it" }
                val date = it.date
                if (date != null) {
                    Logger.info { "Showing page for $date" }
                    scheduleStateCallback.render(ShowDate(daysUntil(date)))
                }
            }
            .launchIn(coroutineScope)
    }

    /**
     * onStart suspends at first() until the account has a non-null home location, then emits that
     * single location with its region id. Later values come from locationEventRelay.
     */
    private val locationFlow: Flow<SelectedLocations> = locationEventRelay.messageFlow
        .onStart {
            Logger.info { "Starting location flow for $this" }
            // Starts with the location taken from the account
            val currentLocation = accountRepository.accountFlow()
                .filter { it.data != null }
                .map { it.data?.homeLocation }
                .distinctUntilChanged()
                .onEach { Logger.info { "Account location: $it" } }
                // A member without a home location is asked for one.
                .onEach { if (it == null) scheduleStateCallback.render(HideLoading) }
                .filterNotNull()
                .first()
            Logger.info { "Initial location: $currentLocation" }
            emit(SelectedLocations(setOf(currentLocation), null, currentLocation.regionId))
        }
        .onEach {
            Logger.info { "Selected locations: $it" }
            when {
                // A null region id only hides the loading state. It does not cancel the class list
                // chain downstream.
                it.regionId == null -> {
                    scheduleStateCallback.render(HideLoading)
                }
                else -> {
                    // Assigning the region id here triggers filterOptionsFlow.
                    query.value = it.regionId
                    val message = it.getRegionOrLocationName()
                    if (message != null) {
                        pendingMessage = MessageState(message)
                        scheduleStateCallback.render(MessageState(message))
                    }
                }
            }
        }

    /**
     * flatMapLatest drops the previous region's options request once a new region id arrives.
     */
    private val filterOptionsFlow: Flow<ApiState<ScheduleFilterOptions>> = query
        .filter { it.isNotEmpty() }
        .flatMapLatest {
            classRepository.filterOptionsFor(it)
        }

    /**
     * The relay keeps the filter in use (at first an empty ScheduleFilter) and gives it to each new
     * collector, so the filter stays applied when the chain restarts for another day.
     */
    private val filterEventFlow: Flow<ScheduleFilter> = scheduleFilterEventRelay.messageFlow

    /**
     * Every selected date rebuilds and renders the week strip before the date goes on to
     * classListFlow.
     */
    private val dateSelectFlow: Flow<DateSelectedAction> = dateSelectEventRelay.messageFlow
        .onEach {
            Logger.info { "Date selected: $it" }
            val days = buildWeekDays(it.date)
            scheduleStateCallback.render(ShowDateSelect(days))
        }

    /**
     * drop(1) discards the first value the relay gives each new collector, and negative pages are
     * skipped. onStart emits a page 0 event instead, so every restart of the chain begins with one
     * request.
     */
    private val loadMoreFlow: Flow<LoadNextPageEvent> = loadNextPageEventRelay.messageFlow
        .drop(1)
        .filter { it.page >= 0 }
        .onStart {
            emit(LoadNextPageEvent(0, Int.MAX_VALUE))
        }

    /**
     * Each level is collected again whenever the level above it emits. For example, a new location
     * re-collects dates, filters and pages, and then asks the repository again. The page event
     * content is not passed on: a page event only repeats the repository call with the same
     * location, date and filter. flowOn also moves the onEach work of locationFlow and
     * dateSelectFlow to the background dispatcher.
     */
    private val classListFlow: Flow<Triple<Date, ApiState<PaginatedScheduledClasses>, ScheduleFilter>> =
        locationFlow
            .flatMapLatest { selectedLocations ->
                dateSelectFlow.map { selectedLocations to it.date }
            }.flatMapLatest { (selectedLocations, date) ->
                filterEventFlow.map { Triple(selectedLocations, date, it) }
            }.flatMapLatest { params ->
                loadMoreFlow.map { params }
            }.flatMapLatest { (selectedLocations, date, filter) ->
                classRepository.scheduledClasses(selectedLocations, date, filter)
                    .map { Triple(date, it, filter) }
            }.flowOn(dispatcher.background())

    /**
     * This block must follow the declarations of filterOptionsFlow and filterEventFlow, because
     * property initializers and init blocks run in order. combine emits only after both flows have
     * given a value. Loading and error options are dropped, so the dialog always carries loaded
     * options.
     */
    init {
        // The filter button offers the filter options of the region shown, with the filter in use.
        combine(
            filterOptionsFlow.mapNotNull { (it as? ApiState.Success)?.model },
            filterEventFlow
        ) { options, filter -> DialogState(filter, options) }
            .onEach {
                Logger.info { "Filter button: $it" }
                pendingDialog = it
                scheduleStateCallback.render(it)
            }
            .launchIn(coroutineScope)
    }

    /**
     * Both ends are reduced to local calendar dates before counting, so the time of day plays no
     * part. A date two days ahead gives 2, today gives 0 and a past date gives a negative count.
     */
    private fun daysUntil(date: Date): Int {
        Logger.trace()
        val startDate = LocalDate(DateTime())
        val endDate = LocalDate(DateTime(date))
        return Days.daysBetween(startDate, endDate).days
    }

    /**
     * Returns ten WeekDayItem entries for the date strip.
     */
    fun buildWeekDays(selectedDate: Date): ArrayList<WeekDayItem> {
        Logger.trace()
        val calendar = Calendar.getInstance()
        val list = arrayListOf<WeekDayItem>()
        val weekInDays = DayWeek(selectedDate, true)
        // The calendar starts at the current time, not at selectedDate, which only goes into
        // DayWeek. min(it, 1) * 7 adds 0 days on the first pass and 7 on each later one, so the
        // entries run from this week to nine weeks ahead.
        repeat(10) {
            // The first entry is the current week, each following one a week later
            calendar.add(Calendar.DAY_OF_MONTH, min(it, 1) * 7)
            val dayOfWeek = calendar.toDaysOfWeek(weekInDays)
            val item = WeekDayItem(dayOfWeek)
            list.add(item)
        }
        return list
    }

    /**
     * The entry point for screen actions. Most branches only send to a relay, and the flows above
     * turn that into renders.
     */
    fun handleScheduleAction(scheduleAction: ScheduleAction) {
        Logger.trace()
        when (scheduleAction) {
            is DateSelectEvent -> {
                Logger.info { "Date select event: $scheduleAction" }
                val date = scheduleAction.date
                dateSelectEventRelay.send(DateSelectedAction(date))
                // classListFlow is cold, so each date select event starts a fresh chain, including
                // the account lookup in locationFlow. The chain replaces the previous one and keeps
                // forwarding class lists as the date, filter or page changes.
                classListJob?.cancel()
                // flowOf(Completion) with flatMapLatest collects classListFlow once inside a Job
                // that the next date select event can cancel. Each ApiState goes to
                // classListEventSender first and is then mapped to Loading, Success or Error.
                classListJob = flowOf(Completion)
                    .flatMapLatest {
                        classListFlow
                            .onEach { (classDate, classes, _) ->
                                classListEventSender.send(Pair(classDate, classes))
                                scheduleStateCallback.render(
                                    when (classes) {
                                        is ApiState.Loading -> Loading
                                        is ApiState.Success -> Success
                                        is ApiState.Error -> Error(classes.throwable.message)
                                    }
                                )
                            }
                    }
                    .launchIn(coroutineScope)
            }
            is LocationSelectedAction -> {
                Logger.info { "Locations selected" }
                val locations = scheduleAction.locations
                // first() throws on an empty set. The region id comes from the first location
                // only, and no region object is passed.
                val regionId = scheduleAction.locations.first().regionId
                locationEventRelay.send(SelectedLocations(locations, null, regionId))
            }
            is DateSelectedAction -> {
                Logger.info { "Date selected" }
                dateSelectEventRelay.send(scheduleAction)
            }
            is RefreshAction -> {
                Logger.info { "Refreshing" }
                // Sending a page 0 event passes the page filter in loadMoreFlow and repeats the
                // request for the current location, date and filter.
                refreshStateSender.send(LoadState.REFRESHING)
                Logger.info { "Loading first page" }
                loadNextPageEventRelay.send(LoadNextPageEvent(0, Int.MAX_VALUE))
            }
            is RegionSelectedAction -> {
                Logger.info { "Region selected" }
                // A region selection carries no individual locations. Its id drives both the
                // filter options query and the class request.
                locationEventRelay.send(
                    SelectedLocations(
                        Collections.emptySet(),
                        scheduleAction.region,
                        scheduleAction.region.id
                    )
                )
            }
            is ClassDetailAction -> {
                Logger.info { "Class detail" }
                // The tapped value goes to the account repository. No render happens here.
                accountRepository.update(scheduleAction.value)
            }
            // The stored dialog is rendered before the stored message. Either one is skipped when
            // null, as on the screen's first start.
            DismissAction, ScheduleAction.Init -> {
                // Together with Init, this branch restores the dialog and message that were shown
                // before.
                Logger.info { "Dismiss" }
                pendingDialog?.let {
                    scheduleStateCallback.render(it)
                }
                pendingMessage?.let {
                    scheduleStateCallback.render(it)
                }
            }
            is FilterTappedAction -> {
                Logger.info { "Filter tapped" }
                // The tap is logged before the filter screen is pushed with the options and filter
                // carried by the action.
                eventAnalytics.logEvent(TapEvent.SCHEDULE_FILTER_TAPPED)
                Logger.info { "Opening schedule filter: $scheduleAction" }
                navigator.push(
                    ScheduleFilterFragment.newInstance(
                        scheduleAction.filterOptions,
                        scheduleAction.selectedFilter
                    )
                )
            }
            else -> {
                // Action types not listed above are only logged.
                Logger.warn { "Unhandled schedule action: $scheduleAction" }
            }
        }
    }
}
