@file:Suppress("DEPRECATION_ERROR")

package events

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger
import pricing.PriceFormatter

/**
 * Relays taps on list rows to the screen's state machine: each tap names the row by its id. Each
 * tap is delivered once, to the collectors listening when it is sent.
 */
class RowLabelEventRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<RowLabelEventRelay.Companion.RowLabelSelected>(
    lifecycle,
    coroutineScope,
    BroadcastChannel(Channel.BUFFERED)
), PriceFormatter {

    init {
        Logger.create()
    }

    companion object {
        /** The row with this [id] was tapped. */
        data class RowLabelSelected(val id: String) {
            init {
                Logger.create()
            }
        }
    }
}
