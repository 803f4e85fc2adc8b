package app.chat

import androidx.lifecycle.Lifecycle
import gi.ChannelBuffer
import kotlinx.coroutines.CoroutineScope
import ul.Logger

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
    liveEvent = ChannelBuffer.create(-2)
) {
    init {
        Logger.log()
    }
}
