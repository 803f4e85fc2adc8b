@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.buy.otherpayments

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger

/**
 * Carries the [DialogEvent]s of a list's rows (for example a tapped saved card) to the screen,
 * while it is started.
 */
class DialogHelper(lifecycle: Lifecycle, coroutineScope: CoroutineScope) :
    LifecycleEventHolder<DialogEvent>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.created()
    }
}
