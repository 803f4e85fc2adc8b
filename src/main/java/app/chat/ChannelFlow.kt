package app.chat

import kotlinx.coroutines.flow.Flow
import logging.Logger

/**
 * A thin wrapper which exposes a channel as a flow.
 */
class ChannelFlow<Message>(channel: gi.f_2<Message>) : MessageSource<Message> {

  init {
    Logger.created()
  }

  /**
   * Built once from the channel; every read of messageFlow returns this same flow.
   */
  private val flow: Flow<Message> = kotlinx.coroutines.flow.h_2.a(channel)

  /**
   * message flow
   */
  override val messageFlow: Flow<Message>
    get() = flow
}
