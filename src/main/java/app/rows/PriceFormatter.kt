@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.rows

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import app.chat.MessageSource
import events.RowLabelEventRelay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger

/**
 * The row-tap relay of a screen: a list row that carries an action sends its [Row.PriceItem] when
 * tapped, and the screen's state machine acts on it.
 */
class PriceFormatter(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<PriceFormatter.Row.PriceItem>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.trace()
    }

    sealed class Row {
        /** The tapped row, by its component id. */
        data class PriceItem(val id: String) : Row()
    }
}

/** The taps of a row-tap relay, as the rows of a [PriceFormatter] relay. */
fun MessageSource<RowLabelEventRelay.Companion.RowLabelSelected>.asPriceItems(): MessageSource<PriceFormatter.Row.PriceItem> {
    val taps = messageFlow
    return object : MessageSource<PriceFormatter.Row.PriceItem> {
        override val messageFlow: Flow<PriceFormatter.Row.PriceItem> = taps.map { PriceFormatter.Row.PriceItem(it.id) }
    }
}
