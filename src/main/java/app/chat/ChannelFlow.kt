@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.chat

import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import logging.Logger

/**
 * A thin wrapper which exposes a channel as a flow.
 */
class ChannelFlow<Message>(channel: BroadcastChannel<Message>) : MessageSource<Message> {

  init {
    Logger.created()
  }

  /**
   * Built once from the channel; every read of messageFlow returns this same flow.
   */
  private val flow: Flow<Message> = kotlinx.coroutines.flow.flow { emitAll(channel.openSubscription()) }

  /**
   * message flow
   */
  override val messageFlow: Flow<Message>
    get() = flow
}
