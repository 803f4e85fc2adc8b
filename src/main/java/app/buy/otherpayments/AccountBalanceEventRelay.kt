@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.buy.otherpayments

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import com.caldano.gritty.repository.models.LineItem
import components.LineItemUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import logging.Logger

/**
 * Whether the user applies the account balance at checkout. It starts unchecked and keeps only the
 * latest value, so the checkout always has one to combine with the cart.
 */
class AccountBalanceEventRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleEventHolder<Boolean>(lifecycle, coroutineScope, ConflatedBroadcastChannel(), false) {
    init {
        Logger.trace()
    }
}

/** The name CheckoutModule gives the account balance relay. */
typealias ListState = AccountBalanceEventRelay

/**
 * The checkout row of [t], the name the checkout state machine builds its rows with; see
 * [LineItemUi].
 */
fun ListState(t: LineItem, shouldIncludeTaxInTotalPrice: Boolean, shouldHideItemDivider: Boolean): LineItemUi =
    LineItemUi(t, shouldIncludeTaxInTotalPrice, shouldHideItemDivider)
