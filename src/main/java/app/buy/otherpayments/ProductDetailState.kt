package app.buy.otherpayments

import app.ui.adapter.ComponentItem
import logging.Logger

/**
 * What the product page shows (ProductDetailFragment), as its state machine (GiftCardViewModel)
 * reports it.
 */
sealed class ProductDetailState {
    init {
        Logger.trace()
    }

    /** Nothing shown yet. */
    object Init : ProductDetailState()

    /** The product is being added to the cart. */
    object Loading : ProductDetailState()

    /** The product is in the cart; the page moves on. */
    object Success : ProductDetailState()

    /** Something went wrong, or the form is not complete: [message] says what. */
    data class Error(val message: String) : ProductDetailState()

    /** The page's rows. */
    data class ComponentsUpdated(val components: List<ComponentItem>) : ProductDetailState()

    /** The product [productId] was added to the cart; the page reports it for analytics. */
    data class TrackAddToCart(val productId: String) : ProductDetailState()

    /**
     * The button under the page: its [text]; with a [firstLabel] it adds [productId] to the cart
     * for [buyFlowPage], without one it is dimmed and tells [secondaryAction] (what is missing).
     */
    data class CTAButtonState(
        val text: String,
        val firstLabel: String?,
        val productId: String,
        val buyFlowPage: BuyFlowPage,
        val secondaryAction: String
    ) : ProductDetailState()
}

/** The name ActionListener gives what the product page is told; see [ProductDetailState]. */
typealias OtherPaymentsEvent = ProductDetailState
