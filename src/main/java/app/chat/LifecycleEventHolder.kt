/*
 * Pairs one broadcast channel with two views of it: messages passed to accept go to a
 * lifecycle-aware sender built over that channel, along with the optional initial message, and
 * messageFlow reads the same channel through a ChannelFlow wrapper. The subclass picks the channel
 * kind, which decides whether unread messages queue or only the latest survives.
 */
@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.chat

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.LifecycleEventSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.Flow

/**
 * Listens on [messageFlow] for [Message]s sent with [accept].
 */
abstract class LifecycleEventHolder<Message>(
        lifecycle: Lifecycle,
        coroutineScope: CoroutineScope,
        channel: BroadcastChannel<Message>,
        message: Message? = null
) : MessageSource<Message>, Consumer<Message> {

    private val channelFlow: ChannelFlow<Message> = ChannelFlow(channel)

    private val eventSender: LifecycleEventSender<Message> = LifecycleEventSender(lifecycle,
            coroutineScope,
            channel,
            message)

    override fun accept(message: Message) {
        eventSender.accept(message)
    }

    override val messageFlow: Flow<Message>
        get() = channelFlow.messageFlow
}
