@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.chat

import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * Holds [VisibilityState] messages for the given lifecycle and scope.
 */
class VisibilityViewModel(
  lifecycle: Lifecycle,
  coroutineScope: CoroutineScope,
) : LifecycleEventHolder<VisibilityState>(
  lifecycle = lifecycle,
  coroutineScope = coroutineScope,
  channel = ConflatedBroadcastChannel(),
) {
  /**
   * Each instance gets its own new channel, so messages are never shared between instances.
   */
  init {
    Logger.setup()
  }
}
