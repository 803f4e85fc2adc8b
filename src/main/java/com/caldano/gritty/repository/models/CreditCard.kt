package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A payment card: one saved on the account, or one entered for a single purchase, which then
 * carries its processingType. usageLocationIds lists the locations where a saved card can pay.
 * Parcelable so that the card form can hand a one-time card back in its result intent.
 */
data class CreditCard(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("card_type")
    val cardType: String? = null,

    @SerializedName("last_four")
    val lastFour: String = "",

    @SerializedName("country")
    val country: String? = null,

    @SerializedName("usage_location_ids")
    val usageLocationIds: List<String> = emptyList(),

    /**
     * Set by the app for one-time cards, never read from JSON (transient fields are skipped by
     * Gson).
     */
    @Transient
    val processingType: ProcessingType? = null,

    /** When the card expires, as MM/YY. */
    @SerializedName("expiration")
    val expiration: String? = null,

    /** Whether the member may update or delete the card. */
    @SerializedName("is_editable")
    val isEditable: Boolean = true,

    /** The locations the card was kept for before it could pay everywhere, as one label; empty for none. */
    @SerializedName("legacy_usages_label")
    val legacyUsagesLabel: String = ""
) : Parcelable {
    init {
        Logger.trace()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(cardType)
        parcel.writeString(lastFour)
        parcel.writeString(country)
        parcel.writeStringList(usageLocationIds)
        parcel.writeParcelable(processingType, flags)
        parcel.writeString(expiration)
        parcel.writeBool(isEditable)
        parcel.writeString(legacyUsagesLabel)
    }

    companion object CREATOR : Parcelable.Creator<CreditCard> {
        override fun createFromParcel(parcel: Parcel): CreditCard =
            CreditCard(
                parcel.readString().orEmpty(),
                parcel.readString(),
                parcel.readString().orEmpty(),
                parcel.readString(),
                parcel.createStringArrayList().orEmpty(),
                parcel.readParcelable(ProcessingType::class.java.classLoader),
                parcel.readString(),
                parcel.readBool(),
                parcel.readString().orEmpty()
            )

        override fun newArray(size: Int): Array<CreditCard?> = arrayOfNulls(size)
    }
}
