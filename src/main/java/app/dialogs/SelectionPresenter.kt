package app.dialogs

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * Supplies CheckoutMessage.Idle to LifecycleEventHolder as the initial message for the channel.
 */
class SelectionPresenter(lifecycle: Lifecycle,
                           coroutineScope: CoroutineScope,
                           channel: gi.s_2<CheckoutMessage>
) : LifecycleEventHolder<CheckoutMessage>(lifecycle, coroutineScope, channel, CheckoutMessage.Idle) {
  init { Logger.debug() }
}
