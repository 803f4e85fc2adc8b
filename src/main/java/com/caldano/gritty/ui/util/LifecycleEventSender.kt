@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package com.caldano.gritty.ui.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.chat.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Sends messages to a [BroadcastChannel]; the initial [message], if any, is sent when the [Lifecycle] is created.
 *
 * If the instance is destroyed, all events are ignored.
 */
class LifecycleEventSender<Message>(
    lifecycle: Lifecycle,
    private val coroutineScope: CoroutineScope,
    private val channel: BroadcastChannel<Message>,
    override val message: Message?
) : Consumer<Message>, LifecycleObserver {

    init {
        Logger.trace()
        lifecycle.addObserver(this)
    }

    override fun accept(value: Message) {
        Logger.debug() {
            "message=$value"
        }

        // accept returns without waiting; each send runs in its own coroutine on coroutineScope.
        if (!channel.isClosedForSend) {
            coroutineScope.launch {
                channel.send(value)
            }
        } else {
            Logger.warn() {
                "Channel is closed. Cannot send message: $value"
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        Logger.debug()
        channel.openSubscription()
        // The initial message, if any, is sent on create, after channel.openSubscription().
        message?.let { accept(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Logger.debug()
        // Once closed, later accept calls only log a warning.
        channel.close()
    }
}
