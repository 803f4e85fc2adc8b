/*
 * Holds the signed-in user's account as Gson reads it and lets it travel as a Parcelable.
 * writeToParcel writes the seventeen fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in that same order. Adding, removing or reordering a field means changing both
 * together, or every later field is read from the wrong place.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The signed-in user's account. Parcelable so that the account screens can take it in their
 * arguments.
 */
data class Account(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("email")
    val email: String = "",

    @SerializedName("first_name")
    val firstName: String = "",

    @SerializedName("phone_number")
    val phoneNumber: String? = null,

    @SerializedName("birth_date")
    val birthDate: String? = null,

    @SerializedName("country")
    val country: String? = null,

    @SerializedName("is_marketing_allowed")
    val isMarketingAllowed: Boolean = false,

    @SerializedName("is_opted_in_to_sms")
    val isOptedInToSMS: Boolean = false,

    @SerializedName("should_reprompt_for_sms")
    val shouldRepromptForSms: Boolean = false,

    @SerializedName("is_user_a_minor")
    val isUserAMinor: Boolean = false,

    @SerializedName("completed_class_count")
    val completedClassCount: Int = 0,

    @SerializedName("home_location")
    val homeLocation: Location? = null,

    @SerializedName("credit_cards")
    val creditCards: List<CreditCard>? = null,

    @SerializedName("account_balances")
    val accountBalances: List<AccountBalance>? = null,

    @SerializedName("last_name")
    val lastName: String = "",

    @SerializedName("pronouns")
    val pronouns: String? = null,

    @SerializedName("profile_image_url")
    val profileImageUrl: String? = null
) : Parcelable {
    init {
        Logger.trace()
    }

    /**
     * Zero: the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Strings, nullable or not, go through writeString, which also encodes null; the nested
     * location, cards and balances are written through their own Parcelable code.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(phoneNumber)
        parcel.writeString(birthDate)
        parcel.writeString(country)
        // The four flags go through writeBool, paired with readBool in the same order in CREATOR.
        parcel.writeBool(isMarketingAllowed)
        parcel.writeBool(isOptedInToSMS)
        parcel.writeBool(shouldRepromptForSms)
        parcel.writeBool(isUserAMinor)
        parcel.writeInt(completedClassCount)
        // writeTypedObject writes a present/absent marker before the location, so a missing home
        // location reads back as null through readTypedObject.
        parcel.writeTypedObject(homeLocation, flags)
        // writeTypedList writes -1 for a null list, which createTypedArrayList reads back as null.
        parcel.writeTypedList(creditCards)
        parcel.writeTypedList(accountBalances)
        // lastName is written here, after the lists rather than beside firstName, and the reader
        // follows this position.
        parcel.writeString(lastName)
        parcel.writeString(pronouns)
        parcel.writeString(profileImageUrl)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up to
     * rebuild an Account from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Account> {
        // Arguments are evaluated in order, so they read the fields in the order written.
        override fun createFromParcel(parcel: Parcel): Account =
            Account(
                id = parcel.readString().orEmpty(),
                email = parcel.readString().orEmpty(),
                firstName = parcel.readString().orEmpty(),
                phoneNumber = parcel.readString(),
                birthDate = parcel.readString(),
                country = parcel.readString(),
                isMarketingAllowed = parcel.readBool(),
                isOptedInToSMS = parcel.readBool(),
                shouldRepromptForSms = parcel.readBool(),
                isUserAMinor = parcel.readBool(),
                completedClassCount = parcel.readInt(),
                homeLocation = parcel.readTypedObject(Location.CREATOR),
                creditCards = parcel.createTypedArrayList(CreditCard.CREATOR),
                accountBalances = parcel.createTypedArrayList(AccountBalance.CREATOR),
                lastName = parcel.readString().orEmpty(),
                pronouns = parcel.readString(),
                profileImageUrl = parcel.readString()
            )

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
    }
}
