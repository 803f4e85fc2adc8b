/*
 * Loads an instructor's upcoming classes and reports the request's progress as ClassListState2
 * values through StateCallback. handleAction is the entry point. It hands the instructor to
 * loadNextFourClasses, which queries ClassRepository for a window starting now. Each ApiState the
 * flow yields becomes one or more emitted states. The flow is collected in the supplied scope,
 * with the work before flowOn, including these callbacks, running on the IO dispatcher.
 */
package app.reserve

import app.messages.DispatcherProvider
import app.messages.StringResources
import app.messages.advanceDays
import app.tenant.ClassRepository
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Instructor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Calendar
import logging.Logger

class InstructorBioStateMachine constructor(
    private val dispatcher: DispatcherProvider,
    private val classRepository: ClassRepository,
    private val stateCallback: StateCallback,
    private val coroutineScope: CoroutineScope,
) {
    init {
        Logger.trace()
    }

    /**
     * Each call launches a new, independent collection in coroutineScope, and nothing here cancels
     * an earlier one.
     */
    private fun loadNextFourClasses(instructor: Instructor) {
        Logger.debug()
        val instructors = listOf(instructor)
        val curDate = Calendar.getInstance().time
        // The window ends advanceDays(30) after the current moment.
        val endDate = curDate.advanceDays(30)
        // Filters by this single instructor only: the location, class-type and saved-id lists are
        // empty, zoom is null, and the final positional argument is 1.
        classRepository.getPaginatedClasses(
            startDate = curDate,
            endDate = endDate,
            locations = emptyList(),
            zoom = null,
            classTypes = emptyList(),
            instructors = instructors,
            userSavedClassIds = emptyList(),
            1,
        )
            .onEach { apiSate ->
                when (apiSate) {
                    is ApiState.Loading -> {
                        Logger.verbose { "ApiState.Loading" }
                        stateCallback.emit(ClassListState2.Error)
                    }
                    is ApiState.Success -> {
                        Logger.verbose { "ApiState.Success" }
                        stateCallback.emit(ClassListState2.Success(apiSate.model, false))
                    }
                    is ApiState.Error -> {
                        Logger.verbose { "ApiState.Error" }
                        // An error produces two emissions in order: Empty first, then a Message
                        // whose text is derived from the throwable.
                        stateCallback.emit(ClassListState2.Empty)
                        stateCallback.emit(ClassListState2.Message(StringResources.getThrowableMessage(apiSate.throwable)))
                    }
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    fun handleAction(action: ClassListState2) {
        Logger.debug { "action=$action" }
        // Only InitialLoading starts a request; any other action is just logged as a warning.
        when (action) {
            is ClassListState2.InitialLoading -> {
                Logger.verbose { "InstructorBioState.Loading" }
                loadNextFourClasses(action.instructor)
            }
            else -> {
                Logger.warn { "unexpected action=$action" }
            }
        }
    }
}
