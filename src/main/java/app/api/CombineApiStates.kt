package app.api

import apistate.ApiStateUtils
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion

/**
 * The combined state of several requests, as ApiStateUtils.combine works it out.
 */
fun combineApiStates(states: List<ApiState<*>>): ApiState<Completion> = ApiStateUtils.combine(states)
