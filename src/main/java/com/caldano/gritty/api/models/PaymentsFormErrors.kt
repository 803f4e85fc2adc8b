package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Errors of a purchase, per field of the payment.
 */
class PaymentsFormErrors(
    @SerializedName("payment_method")
    val paymentMethod: List<String> = emptyList(),

    @SerializedName("amount")
    val amount: List<String> = emptyList(),

    nonFieldErrors: List<String>? = null
) : FormErrors(nonFieldErrors) {
    init {
        Logger.trace()
    }

    override val non_field_errors: List<String>
        get() = super.non_field_errors.orEmpty()
}

/**
 * The one message to show for a failed purchase: the first non-field error, else the first error
 * of the payment method, else of the amount, else the default form error.
 */
fun getPrincipalMessage(formErrors: PaymentsFormErrors): String {
    Logger.trace()
    return formErrors.non_field_errors.firstOrNull()
        ?: formErrors.paymentMethod.firstOrNull()
        ?: formErrors.amount.firstOrNull()
        ?: FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE
}
