package app.reserve

import androidx.lifecycle.Lifecycle
import messaging.MessageBuffer
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import app.chat.LifecycleEventHolder

/**
 * Lifecycle-bound holder of a Boolean, fed through its own new MessageBuffer.
 */
class FlagViewModel(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : LifecycleEventHolder<Boolean>(
    lifecycle,
    coroutineScope,
    MessageBuffer()
) {

    init {
        Logger.trace()
    }
}
