@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.chat

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger

/**
 * Carries [GooglePayEvent]s from the Google Pay button (GooglePayCheckoutFragment) to the checkout
 * state machine. One per activity, so both sides share it.
 */
class GooglePayEventRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<GooglePayEvent>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.trace()
    }

    /** Sends [event] to the checkout. */
    fun post(event: GooglePayEvent) {
        Logger.trace { "event=$event" }
        accept(event)
    }
}
