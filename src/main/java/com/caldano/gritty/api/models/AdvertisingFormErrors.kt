package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Errors of the advertising and check-in requests, per field.
 */
class AdvertisingFormErrors(
    @SerializedName("user_id")
    val userId: List<String> = emptyList(),

    nonFieldErrors: List<String>? = null
) : FormErrors(nonFieldErrors) {
    init {
        Logger.trace()
    }

    override val non_field_errors: List<String>
        get() = super.non_field_errors.orEmpty()
}
