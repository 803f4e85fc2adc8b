@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.reserve

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import com.caldano.gritty.ui.reserve.PriceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger

/** The add-ons taps of a reservation's rows ([PriceEvent]), for the reservation details screen. */
class BookingOptions(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<PriceEvent>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.trace()
    }
}
