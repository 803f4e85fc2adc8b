@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.buy.otherpayments

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import com.caldano.gritty.repository.models.CreditCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import logging.Logger

/**
 * The card entered in the card form for this purchase only. It starts with [emptyCard] (no such
 * card) and keeps only the latest value, so the checkout always has one to combine with the
 * account's saved cards.
 */
class OneTimePaymentEventRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<CreditCard>(lifecycle, coroutineScope, ConflatedBroadcastChannel(), emptyCard) {
    init {
        Logger.trace()
    }

    /** Passes on the card BuyFlowActivity got back from the card form. */
    fun postEvent(card: CreditCard) {
        Logger.trace()
        accept(card)
    }

    companion object {
        /** Stands for "no one-time card". */
        val emptyCard = CreditCard()
    }
}
