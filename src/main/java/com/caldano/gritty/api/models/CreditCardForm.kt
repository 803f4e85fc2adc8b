package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Body of a request that saves a card (number and expiry) or changes a saved card's expiry (no
 * number).
 */
data class CreditCardForm(
    @SerializedName("number")
    val number: String?,

    @SerializedName("exp_month")
    val expMonth: Int,

    @SerializedName("exp_year")
    val expYear: Int
) {
    init {
        Logger.trace()
    }
}
