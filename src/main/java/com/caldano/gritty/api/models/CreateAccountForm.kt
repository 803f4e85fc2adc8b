package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Body of the sign-up request: the new member's details, preferred studio and opt-ins.
 */
data class CreateAccountForm(
    @SerializedName("email")
    val email: String,

    @SerializedName("password")
    val password: String,

    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("last_name")
    val lastName: String,

    @SerializedName("phone_number")
    val phoneNumber: String?,

    @SerializedName("pronouns")
    val pronouns: String?,

    @SerializedName("home_location")
    val homeLocation: String,

    @SerializedName("is_marketing_allowed")
    val isMarketingAllowed: Boolean,

    @SerializedName("is_opted_in_to_sms")
    val isOptedInToSms: Boolean,

    @SerializedName("is_waiver_accepted")
    val isWaiverAccepted: Boolean
) {
    init {
        Logger.trace()
    }
}
