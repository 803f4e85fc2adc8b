package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Body of the requests that ask the studio's Stripe endpoint for a payment: the cart or the
 * reference it pays for, the cart total, the part charged to the card or Google Pay, and either the
 * card's payment method parameters or the payment intent Google Pay confirmed.
 */
data class StripePaymentForm(
    @SerializedName("reference_code")
    val referenceCode: String? = null,

    @SerializedName("cart")
    val cartId: String? = null,

    @SerializedName("total")
    val total: String,

    @SerializedName("credit_card_amount")
    val creditCardAmount: String,

    @SerializedName("payment_method")
    val paymentMethod: Map<String, Any>? = null,

    @SerializedName("payment_intent")
    val paymentIntentId: String? = null
) {
    init {
        Logger.trace()
    }
}
