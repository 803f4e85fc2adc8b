package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Status of an order. Parcelable so that it can travel in fragment arguments; the parcel holds the
 * constant's name.
 */
enum class OrderStatus : Parcelable {
    @SerializedName("completed")
    COMPLETED,

    @SerializedName("deferred")
    DEFERRED;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<OrderStatus> {
        override fun createFromParcel(parcel: Parcel): OrderStatus = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<OrderStatus?> = arrayOfNulls(size)
    }
}
