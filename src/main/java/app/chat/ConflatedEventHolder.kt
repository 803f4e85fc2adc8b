/*
 * Binds the lifecycle-aware holder to SelectedLocations over a conflated broadcast channel, which
 * keeps only the latest value, so a late or slow collector sees the newest selection; creation is
 * logged.
 */
@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.chat

import androidx.lifecycle.Lifecycle
import app.reserve.SelectedLocations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import logging.Logger

class ConflatedEventHolder internal constructor(
        lifecycle: Lifecycle,
        coroutineScope: CoroutineScope
) : LifecycleEventHolder<SelectedLocations>(lifecycle,
        coroutineScope,
        ConflatedBroadcastChannel()) {

    init {
        Logger.instance.created()
    }
}
