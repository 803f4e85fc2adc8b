@file:Suppress("DEPRECATION_ERROR")

package app.ui.components

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger

/** Carries the performance tracking switch of the tracking settings. */
class PaymentRepository(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<SelectionState>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.traceConstructor()
    }
}

/** Carries the opening and closing of the performance tracking section. */
class BookingRepository(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<BookingResponseMapper>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.traceConstructor()
    }
}

/** Carries the opening and closing of the strictly necessary section. */
class CheckoutRepository(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<CheckoutViewModel>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.traceConstructor()
    }
}
