package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Body of the request that changes the account's password.
 */
data class ChangePasswordForm(
    @SerializedName("current_password")
    val currentPassword: String,

    @SerializedName("new_password")
    val newPassword: String
) {
    init {
        Logger.trace()
    }
}
