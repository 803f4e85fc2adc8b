@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.pricing

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger

/**
 * The cart's price relay: the price rows (label and formatted amount) that a cart screen shows,
 * sent by whoever prices the cart.
 */
class PriceFormatter(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<PriceFormatter.Items.PriceItem>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.trace()
    }

    object Items {
        /** One priced row of the cart. */
        data class PriceItem(val label: String, val amount: String)
    }
}
