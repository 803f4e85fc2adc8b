/*
 * Fetches an instructor's scheduled classes page by page from ClassRepository and turns each
 * ApiState the fetch flow emits into a ReserveState2 passed to StateCallback2. Both
 * loadInstructorClasses and handleAction with InitialLoading lead to retrieveAllClasses, which
 * launches the flow in the given scope and runs its upstream on the IO dispatcher. Page bounds
 * come from classRepository.totalPages(), which is read before a fetch and again on every success,
 * so paging depends on state the repository keeps between calls.
 */
package app.reserve

import logging.Logger
import app.messages.CalendarUtils
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.tenant.ClassRepository
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Instructor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Calendar

class InstructorAllClassesStateMachine constructor(
    private val dispatcher: DispatcherProvider,
    private val classRepository: ClassRepository,
    private val stateCallback: StateCallback2,
    private val coroutineScope: CoroutineScope,
) {
    init {
        Logger.log()
    }

    private fun retrieveAllClasses(instructor: Instructor, page: Int) {
        Logger.debug()

        val today = Calendar.getInstance().time
        // The window runs from now to 36500 days ahead, so no future class is cut off by the end
        // date.
        val endDate = CalendarUtils.addDays(today, 100 * 365)
        classRepository.fetchScheduledClasses(
            startDate = today,
            endDate = endDate,
            locations = emptyList(),
            minClassDurationMins = null,
            reservationStatuses = emptyList(),
            instructors = listOf(instructor),
            waitlistStatuses = emptyList(),
            page = page,
        ).onEach { apiResult ->
            apiResult.let {
                when (apiResult) {
                    is ApiState.Loading -> {
                        Logger.info { "ApiState.Loading" }

                        // Only the first page shows the initial-loading state; for later pages,
                        // loading emits Dismissed instead.
                        if (page == 1) stateCallback.onAction(ReserveState2.InitialLoading(instructor)) else stateCallback.onAction(ReserveState2.Dismissed)
                    }
                    is ApiState.Success -> {
                        Logger.info { "ApiState.Success -> page = $page, totalPages = ${classRepository.totalPages()}" }

                        // A total of zero pages, an empty page or a page past the total all end in
                        // Loading rather than Success.
                        if (classRepository.totalPages() != 0) {
                            if (apiResult.model.scheduledClasses.isNotEmpty() && page <= classRepository.totalPages()) {
                                Logger.info { "stateCallback.state = InstructorAllClasses.Success" }

                                // The flag tells whether more pages follow: with totalPages 3,
                                // page 2 gives true and page 3 gives false.
                                stateCallback.onAction(ReserveState2.Success(apiResult.model, if (page == classRepository.totalPages()) false else true))
                            } else {
                                Logger.info { "stateCallback.state = InstructorAllClasses.Finished" }

                                stateCallback.onAction(ReserveState2.Loading)
                            }
                        } else {
                            Logger.info { "stateCallback.state = InstructorAllClasses.Finished" }

                            stateCallback.onAction(ReserveState2.Loading)
                        }
                    }
                    is ApiState.Error -> {
                        Logger.info { "ApiState.Error" }

                        // Empty is emitted before the error message, so the callback's state ends
                        // on the message.
                        stateCallback.onAction(ReserveState2.Empty)
                        stateCallback.onAction(ReserveState2.Message(StringResources.getThrowableMessage(apiResult.throwable)))
                    }
                }
            }
        }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    fun loadInstructorClasses(instructor: Instructor, page: Int) {
        Logger.debug { "page=${page}, totalPages=${classRepository.totalPages()}" }

        // A fetch starts only when page is at most totalPages; otherwise Loading is emitted with
        // no request.
        return if (classRepository.totalPages() >= page) {
            retrieveAllClasses(instructor, page)
        } else {
            stateCallback.onAction(ReserveState2.Loading)
        }
    }

    fun handleAction(action: ReserveState2, page: Int) {
        Logger.debug { "action=$action" }

        when (action) {
            is ReserveState2.InitialLoading -> {
                Logger.info { "InstructorAllClassesState.Loading" }

                // The page comes from the caller, not from the action, which carries only the
                // instructor.
                retrieveAllClasses(action.instructor, page)
            }
            else -> Logger.warn { "unexpected action=$action" }
        }
    }
}
