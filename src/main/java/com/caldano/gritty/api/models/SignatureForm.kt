package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Body of the request that signs a purchase agreement: the signature drawn, as a PNG image in
 * Base64, and the day it was signed on (yyyy-MM-dd).
 */
data class SignatureForm(
    @SerializedName("signature")
    val signature: String,

    @SerializedName("signed_on")
    val signedOn: String
) {
    init {
        Logger.trace()
    }
}
