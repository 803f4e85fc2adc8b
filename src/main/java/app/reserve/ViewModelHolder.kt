@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.reserve

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger

/** The reservations the reserve sheet makes, for the screens of the reserve flow that listen. */
class ViewModelHolder(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<Reservation>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.trace()
    }
}
