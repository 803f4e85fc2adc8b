package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * One named attribute of a product as the server words it for display, such as "Credit Quantity"
 * with value "10". The value may be missing.
 */
data class ProductDisplayAttribute(
    @SerializedName("name")
    val name: String = "",

    @SerializedName("value")
    val value: String? = null
) : Parcelable {
    init {
        Logger.trace()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<ProductDisplayAttribute> {
        override fun createFromParcel(parcel: Parcel): ProductDisplayAttribute =
            ProductDisplayAttribute(parcel.readString().orEmpty(), parcel.readString())

        override fun newArray(size: Int): Array<ProductDisplayAttribute?> = arrayOfNulls(size)
    }
}
