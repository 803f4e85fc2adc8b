@file:Suppress("DEPRECATION_ERROR")

package app.ui.components

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger

/**
 * Relays the class cards' [CacheValue] taps to the schedule. Each tap is delivered once, to the
 * collectors listening when it is sent.
 */
class ScheduleRepository(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<CacheValue>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.create()
    }
}
