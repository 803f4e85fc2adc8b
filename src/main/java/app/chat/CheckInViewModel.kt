/*
 * Specializes LifecycleEventHolder to CheckInOutcome, passing it the given lifecycle, the
 * coroutine scope and a BroadcastChannel with the default buffered capacity, in which each
 * subscriber gets its own subscription; construction also calls Logger.log().
 */
@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.chat

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.CoroutineScope
import logging.Logger

class CheckInViewModel(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<CheckInOutcome>(
    lifecycle = lifecycle,
    coroutineScope = coroutineScope,
    channel = BroadcastChannel(Channel.BUFFERED)
) {
    init {
        Logger.log()
    }
}
