package com.caldano.gritty.repository.models

import logging.Logger

/**
 * The value of a finished piece of work that has no result of its own, like Unit for flows and
 * ApiState.Success.
 */
object Completion {
    init {
        Logger.trace()
    }
}
