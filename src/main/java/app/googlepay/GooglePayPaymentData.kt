package app.googlepay

import logging.Logger

/**
 * What the Google Pay button needs: the cart [cartId], the merchant's [country] and
 * [merchantName], the Stripe payment intent ([clientSecret], [publishableKey],
 * [paymentIntentId]) and the view [containerId] it goes in. Missing texts read as empty.
 */
class GooglePayPaymentData(
    cartId: String?,
    country: String?,
    val clientSecret: String?,
    val publishableKey: String?,
    val paymentIntentId: String?,
    val containerId: Int,
    merchantName: String?
) {
    init {
        Logger.trace()
    }

    val cartId: String = cartId.orEmpty()
    val country: String = country.orEmpty()
    val merchantName: String = merchantName.orEmpty()

    override fun toString(): String = "GooglePayPaymentData(cartId=$cartId, country=$country, containerId=$containerId)"
}
