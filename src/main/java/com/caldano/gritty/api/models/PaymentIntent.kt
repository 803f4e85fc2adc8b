package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A Stripe payment intent the studio created for a cart, as Google Pay needs it: its client
 * secret, the studio's publishable key and the intent's id.
 */
data class PaymentIntent(
    @SerializedName("client_secret")
    val clientSecret: String = "",

    @SerializedName("stripe_publishable_api_key")
    val stripePublishableApiKey: String = "",

    @SerializedName("stripe_payment_intent_id")
    val stripePaymentIntentId: String = ""
) {
    init {
        Logger.trace()
    }
}
