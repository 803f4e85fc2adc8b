/*
 * Holds LoadNextPageEvent values on a new conflated broadcast channel, tied to the given lifecycle
 * and scope. It starts from an event with 0 and maxPage Int.MAX_VALUE. The file-level suppression
 * is what lets the deprecated channel type compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.reserve

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import app.chat.LifecycleEventHolder

class ScheduleFilterViewModel(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : LifecycleEventHolder<LoadNextPageEvent>(
    lifecycle,
    coroutineScope,
    ConflatedBroadcastChannel(),
    message = LoadNextPageEvent(
        0,
        maxPage = Int.MAX_VALUE
    )
) {

    init {
        Logger.trace()
    }
}
