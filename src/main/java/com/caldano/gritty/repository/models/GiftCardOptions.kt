package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * What the buyer typed for a gift card: who receives it and the message sent with it.
 */
data class GiftCardOptions(
    @SerializedName("recipient_name")
    val recipientName: String = "",

    @SerializedName("recipient_email")
    val recipientEmail: String = "",

    @SerializedName("message")
    val message: String = ""
) {
    init {
        Logger.trace()
    }
}
