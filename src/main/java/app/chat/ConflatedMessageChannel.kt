package app.chat

import androidx.lifecycle.Lifecycle
import channels.ChannelBuffer
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * Takes the scope first, but the base class takes the lifecycle first.
 */
class ConflatedMessageChannel(coroutineScope: CoroutineScope, lifecycle: Lifecycle): LifecycleEventHolder<MessageEvent>(lifecycle, coroutineScope, ChannelBuffer.create(-2)) {
    init {
        Logger.logCreated()
    }
}
