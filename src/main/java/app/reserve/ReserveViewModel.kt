@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.reserve

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import com.caldano.gritty.ui.reserve.ReserveFormState
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * Holds ReserveFormState, tied to the given lifecycle and scope, using a default ConflatedBroadcastChannel.
 */
class ReserveViewModel(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : LifecycleEventHolder<ReserveFormState>(lifecycle, coroutineScope, ConflatedBroadcastChannel()) {
    init {
        Logger.log()
    }
}
