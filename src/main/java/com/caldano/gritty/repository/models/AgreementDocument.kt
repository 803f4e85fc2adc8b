package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * One purchase agreement document: its [name], the [url] of its text, and whether the member
 * signed it. Parcelable so that the agreement screens can take it in their arguments.
 */
data class AgreementDocument(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("is_signed")
    val isSigned: Boolean = false
) : Parcelable {
    init {
        Logger.trace()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeBool(isSigned)
    }

    companion object CREATOR : Parcelable.Creator<AgreementDocument> {
        override fun createFromParcel(parcel: Parcel): AgreementDocument =
            AgreementDocument(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString(), parcel.readBool())

        override fun newArray(size: Int): Array<AgreementDocument?> = arrayOfNulls(size)
    }
}
