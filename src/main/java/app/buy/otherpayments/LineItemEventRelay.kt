@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.buy.otherpayments

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger

/**
 * Carries [CheckoutMessage]s from the checkout's rows to its state machine, which reads the cart
 * anew on each one.
 */
class LineItemEventRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<CheckoutMessage>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.trace()
    }
}

/** The name CheckoutModule gives the checkout's line-item relay. */
typealias ErrorHandler = LineItemEventRelay
