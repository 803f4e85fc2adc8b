/*
 * Binds the lifecycle-aware holder to KeyedItem events over a buffered broadcast channel, so
 * events sent faster than collectors read them wait in the default-size buffer; each instance logs
 * its creation.
 */
@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.chat

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger

class BufferedEventHolder internal constructor(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle
) : LifecycleEventHolder<KeyedItem>(lifecycle = lifecycle,
        coroutineScope = coroutineScope,
        channel = BroadcastChannel<KeyedItem>(Channel.BUFFERED)
) {

    init {
        Logger.instance.created()
    }
}
