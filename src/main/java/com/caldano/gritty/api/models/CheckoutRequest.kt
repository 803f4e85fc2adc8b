package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Body of the request that pays for the cart: the saved card to charge (none when the account
 * balance covers the total), the total the user saw, the part of it charged to the card (the rest
 * comes from the account balance), and the reference of the screen that paid.
 */
data class CheckoutRequest(
    @SerializedName("credit_card")
    val creditCardId: String?,

    @SerializedName("total")
    val total: Double,

    @SerializedName("credit_card_amount")
    val creditCardAmount: Double,

    @SerializedName("host_reference")
    val hostReference: String?
) {
    init {
        Logger.trace()
    }
}
