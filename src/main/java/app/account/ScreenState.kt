/*
 * Screen state hierarchy whose only variant, `Initial`, traces its creation.
 */
package app.account

import logging.Logger

sealed class ScreenState {
    init {
        Logger.traceInit()
    }

    object Initial : ScreenState() {
        init {
            Logger.traceInit()
        }
    }
}
