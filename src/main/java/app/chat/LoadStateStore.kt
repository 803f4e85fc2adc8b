/*
 * Holds LoadState through a LifecycleEventHolder over a conflated broadcast channel, passing
 * INITIALIZING as the starting value. A conflated channel keeps only the latest value, so a new
 * subscriber gets the current state.
 */
@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.chat

import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

class LoadStateStore(lifecycle: Lifecycle, coroutineScope: CoroutineScope) : LifecycleEventHolder<LoadState>(lifecycle, coroutineScope, ConflatedBroadcastChannel(), LoadState.INITIALIZING) {
    init {
        logging.Logger.traceConstructor()
    }
}
