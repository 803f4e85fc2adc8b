package app.chat

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Passes INITIALIZING as the starting load state.
 */
class LoadStateStore(lifecycle: Lifecycle, coroutineScope: CoroutineScope) : LifecycleEventHolder<LoadState>(lifecycle, coroutineScope, gi.s_2(), LoadState.INITIALIZING) {
    init {
        logging.Logger.traceConstructor()
    }
}
