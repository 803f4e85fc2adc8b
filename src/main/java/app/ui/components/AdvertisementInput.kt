@file:Suppress("DEPRECATION_ERROR")

package app.ui.components

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import com.caldano.gritty.repository.models.Advertisement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger

/**
 * Carries the advertisement tapped in the carousel (AdvertisementViewHolder) to the home screen,
 * which opens its redirect URL.
 */
class AdvertisementInput(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<Advertisement>(lifecycle, coroutineScope, BroadcastChannel(Channel.BUFFERED)) {
    init {
        Logger.traceConstructor()
    }
}
