@file:Suppress("DEPRECATION_ERROR")

package app.reserve

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import app.chat.LifecycleEventHolder

/**
 * Lifecycle-bound holder of a Boolean, fed through its own new ConflatedBroadcastChannel.
 */
class FlagViewModel(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : LifecycleEventHolder<Boolean>(
    lifecycle,
    coroutineScope,
    ConflatedBroadcastChannel()
) {

    init {
        Logger.trace()
    }
}
