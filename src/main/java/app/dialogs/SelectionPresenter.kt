package app.dialogs

import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * Supplies CheckoutMessage.Idle to LifecycleEventHolder as the initial message for the channel.
 */
class SelectionPresenter(lifecycle: Lifecycle,
                           coroutineScope: CoroutineScope,
                           channel: ConflatedBroadcastChannel<CheckoutMessage>
) : LifecycleEventHolder<CheckoutMessage>(lifecycle, coroutineScope, channel, CheckoutMessage.Idle) {
  init { Logger.debug() }
}
