/*
 * Holds the per-field validation messages the server returns for the profile and sign-up forms.
 * Each field is a list that is empty when the server reports nothing for it, and the form-wide
 * messages are passed on to FormErrors.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Errors of the account's profile forms (personal information, sign-up), per field.
 */
class ProfileFormErrors(
    @SerializedName("email")
    val email: List<String> = emptyList(),

    @SerializedName("password")
    val password: List<String> = emptyList(),

    @SerializedName("first_name")
    val firstName: List<String> = emptyList(),

    @SerializedName("last_name")
    val lastName: List<String> = emptyList(),

    @SerializedName("phone_number")
    val phoneNumber: List<String> = emptyList(),

    @SerializedName("country")
    val country: List<String> = emptyList(),

    @SerializedName("pronouns")
    val pronouns: List<String> = emptyList(),

    @SerializedName("home_location")
    val homeLocation: List<String> = emptyList(),

    @SerializedName("profile_image")
    val profileImage: List<String> = emptyList(),

    nonFieldErrors: List<String>? = null
) : FormErrors(nonFieldErrors) {
    init {
        Logger.trace()
    }

    /**
     * Narrows the inherited nullable list to a non-null one, so an absent value reads as empty and
     * callers can call firstOrNull without a null check.
     */
    override val non_field_errors: List<String>
        get() = super.non_field_errors.orEmpty()
}
