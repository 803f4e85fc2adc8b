@file:Suppress("DEPRECATION_ERROR")

package app.reserve

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger

/**
 * Relays the days chosen in the schedule's week strip to the schedule, which turns to their
 * pages. Each choice is delivered once.
 */
class ScheduleRepository(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : LifecycleEventHolder<ScheduleAction.ReserveItem>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.create()
    }
}

/** The relay of the days chosen in the week strip. */
typealias ReserveItemRelay = ScheduleRepository

/** A request for a further page of the schedule's classes. */
typealias SearchQuery = LoadNextPageEvent
