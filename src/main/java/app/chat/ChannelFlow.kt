package app.chat

import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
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
  private val flow: Flow<Message> = channel.asFlow()

  /**
   * message flow
   */
  override val messageFlow: Flow<Message>
    get() = flow
}
