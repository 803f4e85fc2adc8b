package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The answer to a sign-up: a short-lived token that signs the new member in at the authorization
 * endpoint.
 */
data class CreateAccountResponse(
    @SerializedName("ephemeral_token")
    val ephemeralToken: String = ""
) {
    init {
        Logger.trace()
    }
}
