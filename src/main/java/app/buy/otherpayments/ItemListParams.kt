@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.buy.otherpayments

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger

/**
 * Carries the [ItemListState]s of the payment option rows to the payment methods screen. One per
 * activity, so the rows and the screen share it.
 */
class ItemListParams(lifecycle: Lifecycle, coroutineScope: CoroutineScope) :
    LifecycleEventHolder<ItemListState>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.trace()
    }
}
