package app.account

import android.net.Uri
import logging.Logger

/**
 * What the profile photo dialog sends its state machine (ProfileImageStateMachine).
 */
sealed class ScheduleFilterEventRelay {
    init {
        Logger.created()
    }

    /** The member chose the image at [uri] as their new photo. */
    data class UriSelected(val uri: Uri) : ScheduleFilterEventRelay()
}
