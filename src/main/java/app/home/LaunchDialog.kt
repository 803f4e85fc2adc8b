package app.home

import logging.Logger

/**
 * A pop-up queued on the home screen, shown one after another.
 */
sealed class LaunchDialog {
    init {
        Logger.traceCreate()
    }

    object Tracking : LaunchDialog()
    object Sms : LaunchDialog()
    object Birthday : LaunchDialog()
    data class Yir(val url: String) : LaunchDialog()
}
