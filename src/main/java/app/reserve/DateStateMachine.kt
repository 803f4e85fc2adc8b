/*
 * Binds date-selection events to a lifecycle and coroutine scope by handing the caller's
 * ConflatedBroadcastChannel to LifecycleEventHolder, so only the latest date is kept. The
 * file-level suppression lets the deprecated channel type compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.reserve

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.CoroutineScope
import logging.Logger

class DateStateMachine constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
    channel: ConflatedBroadcastChannel<ScheduleAction.DateSelectedAction>
) : LifecycleEventHolder<ScheduleAction.DateSelectedAction>(lifecycle, coroutineScope, channel) {
    init {
        Logger.trace()
    }
}
