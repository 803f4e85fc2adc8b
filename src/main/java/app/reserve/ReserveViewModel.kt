package app.reserve

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import com.caldano.gritty.ui.reserve.ReserveFormState
import config.HolderConfig
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * Holds ReserveFormState, tied to the given lifecycle and scope, using a default HolderConfig.
 */
class ReserveViewModel(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : LifecycleEventHolder<ReserveFormState>(lifecycle, coroutineScope, HolderConfig()) {
    init {
        Logger.log()
    }
}
