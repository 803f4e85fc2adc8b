package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Errors of the account forms (change password, delete account), per field.
 */
class AccountFormErrors(
    @SerializedName("current_password")
    val currentPassword: List<String> = emptyList(),

    @SerializedName("new_password")
    val newPassword: List<String> = emptyList(),

    nonFieldErrors: List<String>? = null
) : FormErrors(nonFieldErrors) {
    init {
        Logger.trace()
    }

    override val non_field_errors: List<String>
        get() = super.non_field_errors.orEmpty()
}
