package app.chat

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Lifecycle-bound ShowMode holder. Unlike LoadStateStore, it is given no starting value.
 */
class ShowModeStore(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle,
) : LifecycleEventHolder<ShowMode>(lifecycle, coroutineScope, gi.g_2.a(-2)) {
    init {
        logging.Logger.traceConstructor()
    }
}
