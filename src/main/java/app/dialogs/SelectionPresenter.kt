/*
 * Wraps selection events for lifecycle-bound delivery over a ConflatedBroadcastChannel, which
 * keeps only the latest event. The suppression silences that channel's deprecation error.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.dialogs

import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * Supplies SelectionEvent.Idle to LifecycleEventHolder as the initial message for the channel.
 */
class SelectionPresenter(lifecycle: Lifecycle,
                           coroutineScope: CoroutineScope,
                           channel: ConflatedBroadcastChannel<SelectionEvent>
) : LifecycleEventHolder<SelectionEvent>(lifecycle, coroutineScope, channel, SelectionEvent.Idle) {
  /**
   * Holds no state of its own; all behaviour comes from LifecycleEventHolder.
   */
  init { Logger.debug() }
}
