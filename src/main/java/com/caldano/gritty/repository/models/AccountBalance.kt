/*
 * Holds one account-balance amount of an Account. Gson can read it, and it is parcelled inside the
 * Account's list of balances.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * An amount of account balance in one currency, with its text as shown to the user.
 */
data class AccountBalance(
    @SerializedName("applied_amount")
    val appliedAmount: Double = 0.0,

    @SerializedName("currency")
    val currency: String = "",

    @SerializedName("formatted")
    val formatted: String = ""
) : Parcelable {
    init {
        Logger.trace()
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the amount, currency and formatted text in this order; createFromParcel reads them
     * back by position in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(appliedAmount)
        parcel.writeString(currency)
        parcel.writeString(formatted)
    }

    companion object CREATOR : Parcelable.Creator<AccountBalance> {
        /**
         * orEmpty keeps the two non-null String fields non-null even if a null string comes back
         * from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): AccountBalance =
            AccountBalance(parcel.readDouble(), parcel.readString().orEmpty(), parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<AccountBalance?> = arrayOfNulls(size)
    }
}
