@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.buy.otherpayments

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger

/**
 * Carries the [VariantSelection]s the product page's rows make (a variant or a quantity picked) to
 * its state machine. One per activity, so the rows and the state machine share it.
 */
class GiftCardOptionsState(lifecycle: Lifecycle, coroutineScope: CoroutineScope) :
    LifecycleEventHolder<VariantSelection>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.trace()
    }
}
