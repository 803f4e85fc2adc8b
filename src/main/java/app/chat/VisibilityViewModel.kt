package app.chat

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
  channel = gi.s_2(),
) {
  /**
   * Each instance gets its own new channel, so messages are never shared between instances.
   */
  init {
    Logger.setup()
  }
}
