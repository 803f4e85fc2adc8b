package apistate

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import logging.Logger

object ApiStateUtils {
    init {
        Logger.trace()
    }

    /**
     * One state for several requests: Loading while any of them loads, else the first Error, else
     * Success. The models are not combined; Success carries Completion.
     */
    fun combine(states: List<ApiState<*>>): ApiState<Completion> {
        Logger.trace { "states=$states" }
        if (states.any { it is ApiState.Loading }) return ApiState.Loading(null)
        val error = states.firstOrNull { it is ApiState.Error } as ApiState.Error?
        if (error != null) return ApiState.Error(null, error.throwable)
        return ApiState.Success(Completion)
    }
}
