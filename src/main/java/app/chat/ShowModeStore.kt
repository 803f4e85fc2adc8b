/*
 * Holds ShowMode events through a LifecycleEventHolder over a buffered broadcast channel with no
 * starting value. Unlike a conflated channel, subscribers see only events sent after they
 * subscribe.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.chat

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel

class ShowModeStore(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle,
) : LifecycleEventHolder<ShowMode>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        logging.Logger.traceConstructor()
    }
}
