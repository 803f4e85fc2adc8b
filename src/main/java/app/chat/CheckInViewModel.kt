package app.chat

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * Outcomes are delivered through LifecycleEventHolder, bound to this lifecycle and coroutine
 * scope.
 */
class CheckInViewModel(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<CheckInOutcome>(
    lifecycle = lifecycle,
    coroutineScope = coroutineScope,
    liveEvent = BroadcastChannel(Channel.BUFFERED)
) {
    init {
        Logger.log()
    }
}
