/*
 * Two-value sealed outcome, `Idle` or `Done`, with each singleton logging a debug line when it is
 * initialised.
 */
package app.account

import logging.Logger

sealed class ClassesCompletedOutcome {
    init {
        Logger.debug()
    }
    object Idle : ClassesCompletedOutcome() {
        init {
            Logger.debug()
        }
    }
    object Done : ClassesCompletedOutcome() {
        init {
            Logger.debug()
        }
    }

}
