/*
 * Maps an instructor's JSON fields through their Gson names and carries the whole record across a
 * Parcel. writeToParcel puts the seven fields in a fixed order, and CREATOR reads them back in
 * that order, turning a missing non-null string into an empty one.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * An instructor with the profile shown on the bio screen. Parcelable so that it can travel in
 * fragment arguments and in ScheduleFilter.
 */
data class Instructor(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("bio")
    val bio: String = "",

    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,

    @SerializedName("instagram_handle")
    val instagramHandle: String? = null,

    @SerializedName("instagram_url")
    val instagramUrl: String = "",

    @SerializedName("spotify_url")
    val spotifyUrl: String = ""
) : Parcelable {
    init {
        Logger.trace()
    }

    override fun describeContents(): Int = 0

    /**
     * The order of these writes is the parcel's layout. createFromParcel reads by position, so
     * reordering only one side would silently swap fields rather than fail.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(bio)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(instagramHandle)
        parcel.writeString(instagramUrl)
        parcel.writeString(spotifyUrl)
    }

    /**
     * Named CREATOR so that Java code sees the static CREATOR field Parcel looks for when it
     * unpacks an Instructor.
     */
    companion object CREATOR : Parcelable.Creator<Instructor> {
        override fun createFromParcel(parcel: Parcel): Instructor =
            Instructor(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty()
            )

        override fun newArray(size: Int): Array<Instructor?> = arrayOfNulls(size)
    }
}
