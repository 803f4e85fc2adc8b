package com.caldano.gritty.api.models

import logging.Logger

/**
 * The state of a request: Loading while it runs, Success with its result, or Error with the reason
 * it failed. Loading and Error may still carry a model, for example one cached from an earlier
 * request.
 */
sealed class ApiState<out T> {
    init {
        Logger.trace()
    }

    /** The request's result; only Success is sure to have one. */
    abstract val model: T?

    /** The model, under the name some callers read it by. */
    val data: T?
        get() = model

    data class Loading<out T>(override val model: T? = null) : ApiState<T>() {
        init {
            Logger.trace()
        }
    }

    data class Success<out T>(override val model: T) : ApiState<T>() {
        init {
            Logger.trace()
        }
    }

    data class Error<out T>(override val model: T?, val throwable: Throwable) : ApiState<T>() {
        init {
            Logger.trace()
        }
    }
}
