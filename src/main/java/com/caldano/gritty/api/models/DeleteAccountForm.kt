package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Body of the request that deletes the account; the password confirms it.
 */
data class DeleteAccountForm(
    @SerializedName("password")
    val password: String
) {
    init {
        Logger.trace()
    }
}
