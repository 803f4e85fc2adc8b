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
  scope = coroutineScope,
  channel = ConflatedBroadcastChannel(),
) {
  /**
   * Each instance gets its own new channel, so messages are never shared between instances.
   */
  init {
    Logger.setup()
  }
}
