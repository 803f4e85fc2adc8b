/*
 * Event holder for MessageEvent values tied to a lifecycle, backed by a new broadcast channel with
 * buffered capacity. The superclass takes lifecycle before scope, the reverse of this
 * constructor's order.
 */
@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.chat

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.CoroutineScope
import logging.Logger

class ConflatedMessageChannel(coroutineScope: CoroutineScope, lifecycle: Lifecycle): LifecycleEventHolder<MessageEvent>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.logCreated()
    }
}
