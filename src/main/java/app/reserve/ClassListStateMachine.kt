/*
 * ScheduleInteractor turns class-list messages for one chosen date into a list of display items
 * and hands that list to a callback. It also forwards user list actions as paging or scrolling
 * events. Calling initiate starts the listening, and nothing reaches the callback before that
 * first call. Each later call cancels the previous collector, so only one date is observed at a
 * time. The flow's filtering and item building run on the background dispatcher and are launched
 * in the supplied scope.
 */
package app.reserve

import app.chat.Consumer
import app.chat.MessageSource
import logging.Logger
import app.messages.CalendarUtils
import app.messages.DispatcherProvider
import app.ui.components.ClassComponent
import app.ui.components.EmptyItem
import app.ui.divider.DividerItem
import app.ui.items.Header
import app.ui.adapter.ComponentItem
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.isSameDay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import java.util.Date

class ScheduleInteractor(
    private val dispatcher: DispatcherProvider,
    private val recyclerViewScrollingEventRelay: FlagViewModel,
    private val classListReceiver: MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>>,
    private val classListStateCallback: ClassListCallback,
    private val loadNextPageEventSender: Consumer<LoadNextPageEvent>,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Holds the collector started by the latest initiate call, so the next call can cancel it.
     */
    private var loadJob: Job? = null

    init {
        Logger.construct()
    }

    fun initiate(date: Date) {
        Logger.enter { "date=$date" }
        loadJob?.let { oldJob ->
            oldJob.cancel()
        }
        // Messages for other days are dropped, and distinctUntilChanged skips a pair equal to the
        // one before it, so the callback fires only when the data for this date changes.
        loadJob = classListReceiver
            .messageFlow
            .filter {
                Logger.verbose { "filter: Pair<Date, ApiState<PaginatedScheduledClasses>>=$it" }
                isSameDay(it.first, date)
            }
            .distinctUntilChanged()
            .onEach {

                Logger.verbose { "onEach: classListReceiver classData=$it" }
                val receivedDate = it.first
                val classListState = it.second

                // Without pagination, page becomes 0 and maxPage becomes Int.MAX_VALUE; page 0
                // still passes the page <= 1 test, so the date header is added.
                val page: Int = classListState.model?.pagination?.page ?: 0
                val maxPage: Int = classListState.model?.pagination?.pages ?: Int.MAX_VALUE
                val items = mutableListOf<ComponentItem>()
                // The date header is only added for the first page
                if (page <= 1) {
                    val dateHeader = Header(
                        "0",
                        CalendarUtils.formatDate(receivedDate),
                        16
                    )
                    items.add(dateHeader)
                }
                // add class components
                classListState.model?.scheduledClasses?.forEach {
                    val classComp = ClassComponent(
                        scheduledClass = it,
                        isScheduleFlow = true
                    )
                    items.add(classComp)
                    // Putting the class entity id in the divider's text keeps each divider
                    // distinct.
                    items.add(DividerItem("Class Divider: ${it.classEntity.id}"))
                }
                when (classListState) {
                    is ApiState.Success,
                    is ApiState.Error -> { // Data fetch is over: show the empty item when the first page has no classes
                        // Example: a Success on page 1 with no classes leaves only the header, so
                        // an EmptyItem is appended. An empty page 2 gets nothing appended.
                        if (items.none { item -> item is ClassComponent } && page <= 1) {
                            items.add(EmptyItem())
                        }
                    }
                    else -> {
                        // Any other ApiState is only logged, and the items built above are still
                        // sent to the callback.
                        Logger.warn { "unexpected classListState=$classListState" }
                    }
                }
                // Because flowOn sits after onEach, this callback is invoked on the background
                // dispatcher.
                classListStateCallback.onClassListChanged(
                    ClassListState.ClassList(items, page, maxPage)
                )
            }.flowOn(dispatcher.background())
            .launchIn(coroutineScope)
    }

    /**
     * Maps each list action to an outgoing event: reaching the last class requests the next page,
     * and scroll start or stop relays true or false.
     */
    fun onAction(action: ClassListAction) {
        Logger.enter()
        when (action) {
            is ClassListAction.LastClassReached -> {
                Logger.verbose { "ClassListAction.LastClassReached - postEvent LoadNextPage(currentPage = ${action.currentPage}, maxPage = ${action.maxPage})" }
                // The page numbers are passed on unchanged, and no check against maxPage is made
                // here.
                loadNextPageEventSender.accept(
                    LoadNextPageEvent(
                        currentPage = action.currentPage,
                        maxPage = action.maxPage
                    )
                )
            }
            is ClassListAction.ScrollingStarted -> {
                Logger.verbose { "ClassListAction.ScrollingStarted - postEvent true" }
                recyclerViewScrollingEventRelay.accept(true)
            }
            is ClassListAction.ScrollingStopped -> {
                Logger.verbose { "ClassListAction.ScrollingStopped - postEvent false" }
                recyclerViewScrollingEventRelay.accept(false)
            }
        }
    }
}
