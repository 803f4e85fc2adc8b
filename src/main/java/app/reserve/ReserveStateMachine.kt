@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.reserve

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import com.caldano.gritty.ui.reserve.ReserveAction
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * Lifecycle-bound holder for ReserveAction events, built on a new ConflatedBroadcastChannel of its own.
 */
class ReserveStateMachine constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
) : LifecycleEventHolder<ReserveAction>(lifecycle, coroutineScope, ConflatedBroadcastChannel()) {
    init {
        Logger.trace()
    }
}
