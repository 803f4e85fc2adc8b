/*
 * Loads completed-class achievements for a `ClassesCompletedView`, but first loads locations to
 * obtain a location count. A `Retrieve` action starts the locations flow. On its success, the flow
 * stores the repository's cached count and then starts the achievements flow. A success on the
 * achievements flow renders the achievements together with that stored count. Both flows are
 * collected in the given scope, and each restart cancels the previous job of the same kind, so at
 * most one collection per flow is active.
 */
package app.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormErrorDefaults
import com.caldano.gritty.api.models.FormException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.tenant.AchievementsRepository
import app.tenant.LocationRepository
import logging.Logger

class ClassesCompletedStateMachine(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: ClassesCompletedView,
    private val achievementsRepository: AchievementsRepository,
    private val locationRepository: LocationRepository,
) {
    init {
        Logger.debug()
    }

    private var classesCompletedJob: Job? = null
    private var locationsJob: Job? = null
    /**
     * Shared between the two flows: written on a locations success and read when an achievements
     * success renders. Stays 0 until the first locations success.
     */
    private var countLocations: Int = 0

    /**
     * Builds the message from the exception and falls back to `DEFAULT_FORM_ERROR_MESSAGE` when no
     * message can be derived.
     */
    private fun showFormError(formException: FormException) {
        Logger.verbose()
        // form errors are read but not rendered individually
        formException.formErrors
        Logger.info { "formException.formErrors else" }
        stateCallback.render(
            ClassesCompletedState.Error(
                StringResources.getThrowableMessage(
                    formException = formException,
                    defaultErrorMessage = FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE
                )
            )
        )
    }

    private fun retrieveClassesCompleted() {
        Logger.verbose()
        // A locations success calls this method. Cancelling the earlier job means each new
        // locations success restarts the achievements collection instead of adding a second one.
        classesCompletedJob?.cancel()
        // `flowOn` sits after `onEach`, so the `render` calls inside `onEach` also run on
        // `dispatcher.io`, not on the scope's own dispatcher.
        classesCompletedJob = achievementsRepository.achievements()
            .onEach { achievements ->
                Logger.info { "onEach: classesCompletedRetrievalFlowCollection  achievements=$achievements" }
                when (achievements) {
                    is ApiState.Loading -> {
                        Logger.info { "ApiState.Loading" }
                        stateCallback.render(ClassesCompletedState.Loading)
                    }
                    is ApiState.Success -> {
                        Logger.info { "ApiState.Success" }
                        // Uses whatever `countLocations` holds at the moment achievements arrive.
                        stateCallback.render(
                            ClassesCompletedState.Success(
                                achievements = achievements.model,
                                countLocations
                            )
                        )
                    }
                    is ApiState.Error -> {
                        Logger.info { "ApiState.Error" }
                        // A `FormException` goes through `showFormError` for its default-message
                        // fallback. Any other throwable uses the plain message lookup.
                        achievements.throwable.run {
                            if (this is FormException) {
                                Logger.info { "FormException" }
                                showFormError(this)
                            } else {
                                Logger.info { "ApiState Error else" }
                                stateCallback.render(
                                    ClassesCompletedState.Error(
                                        StringResources.getThrowableMessage(
                                            achievements.throwable
                                        )
                                    )
                                )
                            }
                        }
                        // Runs after either error branch, so the view receives `Error` and then
                        // `Idle` straight after it.
                        stateCallback.render(ClassesCompletedState.Idle)
                    }
                }
            }
            .flowOn(dispatcher.io)
            .launchIn(coroutineScope)
    }

    private fun retrieveLocationsCountThenClassesCompleted() {
        Logger.verbose()
        locationsJob?.cancel()
        // Requests locations with argument `1`. Because of the `flowOn` below, renders from this
        // flow also run on `dispatcher.io`.
        locationsJob = locationRepository.locations(1)
            .onEach { locationList ->
                Logger.info { "onEach: locationssRetrievalFlowCollection  locationList=$locationList" }
                when (locationList) {
                    is ApiState.Loading -> {
                        Logger.info { "ApiState.Loading" }
                        stateCallback.render(ClassesCompletedState.Loading)
                    }
                    is ApiState.Success -> {
                        // The count comes from the repository's cache, not from the emitted
                        // `locationList`.
                        countLocations =
                            locationRepository.cachedCount()
                        Logger.info { "ApiState.Success. countLocations=$countLocations" }
                        retrieveClassesCompleted()
                    }
                    is ApiState.Error -> {
                        Logger.info { "ApiState.Error" }
                        // Here the throwable may be null. With a throwable the view gets `Error`.
                        // With null it gets only `Idle`, for example an error state that carries
                        // no exception.
                        locationList.throwable?.run {
                            stateCallback.render(
                                ClassesCompletedState.Error(
                                    StringResources.getThrowableMessage(
                                        this
                                    )
                                )
                            )
                        } ?: run {
                            stateCallback.render(ClassesCompletedState.Idle)
                        }

                    }
                }
            }
            .flowOn(dispatcher.io)
            .launchIn(coroutineScope)
    }

    /**
     * Public entry point: every user action comes in here and is handled on the caller's thread
     * until a flow is launched.
     */
    fun handleAction(action: ClassesCompletedAction) {
        Logger.verbose { "action=$action" }
        //user action handling
        when (action) {
            is ClassesCompletedAction.Retrieve -> {
                Logger.info { "ClassesCompletedAction.Retrieve" }
                retrieveLocationsCountThenClassesCompleted()
            }
            // `Share` is only logged and changes no state.
            ClassesCompletedAction.Share -> {
                Logger.info { "TODO: share action=$action" }
            }
        }
    }
}
