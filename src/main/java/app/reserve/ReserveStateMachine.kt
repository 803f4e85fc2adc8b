package app.reserve

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import com.caldano.gritty.ui.reserve.ReserveAction
import events.EventChannel
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * Lifecycle-bound holder for ReserveAction events, built on a new EventChannel of its own.
 */
class ReserveStateMachine constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
) : LifecycleEventHolder<ReserveAction>(lifecycle, coroutineScope, EventChannel()) {
    init {
        Logger.trace()
    }
}
