/*
 * Holds a studio room by id and name. Gson can read it, and as a Parcelable it writes and reads
 * its two strings in the same order.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A room of a studio in which classes take place.
 */
data class ClassRoom(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("name")
    val name: String = ""
) : Parcelable {
    init {
        Logger.trace()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ClassRoom> {
        /**
         * Reads id, then name, by position to match writeToParcel; orEmpty keeps both non-null.
         */
        override fun createFromParcel(parcel: Parcel): ClassRoom =
            ClassRoom(parcel.readString().orEmpty(), parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<ClassRoom?> = arrayOfNulls(size)
    }
}
