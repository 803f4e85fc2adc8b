/*
 * Holds a class type that Gson reads and that is passed between screens as a Parcelable. It writes
 * its four fields in order and reads them back by position in the same order.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A kind of class, such as "Ride 45". durationFormatted is the class length as text; isLiveStream
 * is true for classes that are streamed.
 */
data class ClassType(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("duration_formatted")
    val durationFormatted: String? = null,

    @SerializedName("is_live_stream")
    val isLiveStream: Boolean? = null
) : Parcelable {
    init {
        Logger.trace()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(durationFormatted)
        // isLiveStream has three states (true, false or unknown), so writeValue tags it and keeps
        // null distinct from false.
        parcel.writeValue(isLiveStream)
    }

    companion object CREATOR : Parcelable.Creator<ClassType> {
        /**
         * The arguments map by position to id, name, durationFormatted and isLiveStream; only id
         * is forced non-null with orEmpty.
         */
        override fun createFromParcel(parcel: Parcel): ClassType =
            ClassType(
                parcel.readString().orEmpty(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(null) as Boolean?
            )

        override fun newArray(size: Int): Array<ClassType?> = arrayOfNulls(size)
    }
}
