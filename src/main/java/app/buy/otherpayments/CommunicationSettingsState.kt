package app.buy.otherpayments

import logging.Logger

/**
 * What the product page asks of its state machine (GiftCardViewModel.dispatch).
 */
sealed class CommunicationSettingsState {
    init {
        Logger.trace()
    }

    /** Show the product. */
    object Init : CommunicationSettingsState()

    /** The button was tapped while active: add [productId] to the cart for [buyFlowPage]; [label] is the button's. */
    data class FirstButtonClick(val label: String, val productId: String, val buyFlowPage: BuyFlowPage) : CommunicationSettingsState()

    /** The button was tapped while dimmed; [secondaryAction] says what is missing. */
    data class SecondButtonClick(val secondaryAction: String) : CommunicationSettingsState()

    /** Report that [productId] was added to the cart from [source]. */
    data class TrackAddToCart(val source: String, val productId: String) : CommunicationSettingsState()
}
