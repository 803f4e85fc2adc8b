/*
 * Pages through the member's class history, newest class start first, and pushes each result into
 * the Coordinator as a ClassHistoryState. refresh resets the stored list and page counters, then
 * calls loadNextPage. loadNextPage fetches page+1 of PAGE_SIZE items on the io dispatcher and
 * collects the result in the given scope. Each successful page is appended to the shared
 * reservations list, and the whole list is then rebuilt into rows, so the coordinator always
 * receives every row loaded so far rather than only the new page.
 */
package app.reserve

import app.messages.DispatcherProvider
import app.messages.StringResources
import app.tenant.AccountRepository
import app.ui.adapter.ComponentItem
import app.ui.components.ClassRowItem
import app.ui.items.Header
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * The reservation history's state machine: it loads the member's past reservations page by page,
 * latest class first, as rows that show the class's date once per day.
 */
class PresenterHolder(
    private val dispatcher: DispatcherProvider,
    private val accountRepository: AccountRepository,
    private val coordinator: Coordinator,
    private val coroutineScope: CoroutineScope
) {
    init {
        Logger.created()
    }

    /**
     * Every reservation loaded since the last refresh, in the order the pages arrived.
     */
    private val reservations = mutableListOf<Reservation>()

    /**
     * The last page loaded; 0 before any, so the first request asks for page 1.
     */
    private var page = 0

    /**
     * Int.MAX_VALUE until the first answer, so the first load is never blocked by the page check.
     */
    private var maxPage = Int.MAX_VALUE

    private var job: Job? = null

    /** Starts over from the first page. */
    fun refresh() {
        Logger.trace()
        // Cancelling first keeps a page that is still in flight from being appended after the list
        // is cleared.
        job?.cancel()
        reservations.clear()
        page = 0
        maxPage = Int.MAX_VALUE
        loadNextPage()
    }

    /** Loads the next page, unless one is loading or the last one is loaded. */
    fun loadNextPage() {
        Logger.trace { "page=$page, maxPage=$maxPage" }
        // Scroll events call this repeatedly; the active-job check drops duplicates, and the page
        // check stops loading at the end, e.g. once page reaches 3 when pages is 3.
        if (job?.isActive == true || page >= maxPage) return
        job = accountRepository.fetchClassHistory(false, ReservationOrder.CLASS_START_TIME_DESC, page + 1, PAGE_SIZE)
            .flowOn(dispatcher.io())
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> coordinator.state = ClassHistoryState.Loading
                    is ApiState.Success -> {
                        page += 1
                        // Without pagination data, the page just loaded counts as the last one, so
                        // no further request is made.
                        maxPage = state.model.pagination?.pages ?: page
                        reservations.addAll(state.model.classHistory)
                        coordinator.state = ClassHistoryState.ComponentsUpdated(buildComponents(), page, maxPage)
                    }
                    is ApiState.Error ->
                        coordinator.state = ClassHistoryState.Message(StringResources.getThrowableMessage(state.throwable))
                }
            }
            .launchIn(coroutineScope)
    }

    private fun buildComponents(): List<ComponentItem> {
        // An empty history gives a single Header row with the no-history text rather than an empty
        // list.
        if (reservations.isEmpty()) {
            val text = GrittyApplication.getInstance().resources.getString(R.string.no_reservation_history)
            return listOf(Header("no reservation history", text))
        }
        return reservations.mapIndexed { index, reservation ->
            val day = reservation.scheduledClass.classEntity.startDate?.toLocalDate()
            val previousDay = reservations.getOrNull(index - 1)?.scheduledClass?.classEntity?.startDate?.toLocalDate()
            // The fifth argument marks the first row of each day: for start dates Mon, Mon, Tue it
            // is true, false, true. Two null start dates in a row also compare as the same day.
            ClassRowItem(reservation.id, reservation.scheduledClass, reservation.status, index == 0 || day != previousDay, true)
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
