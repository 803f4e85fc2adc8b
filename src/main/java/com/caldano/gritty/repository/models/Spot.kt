package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A spot on a room's map (bike, mat, ...) at grid position xPosition, yPosition. isAvailable is
 * false once someone holds it; isSelected marks the spot the user has just picked on the map.
 */
data class Spot(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("is_available")
    val isAvailable: Boolean = false,

    @SerializedName("is_selected")
    val isSelected: Boolean = false,

    @SerializedName("x_position")
    val xPosition: Int = 0,

    @SerializedName("y_position")
    val yPosition: Int = 0,

    @SerializedName("description")
    val description: String? = null
) : Parcelable {
    init {
        Logger.trace()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeBool(isAvailable)
        parcel.writeBool(isSelected)
        parcel.writeInt(xPosition)
        parcel.writeInt(yPosition)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<Spot> {
        override fun createFromParcel(parcel: Parcel): Spot =
            Spot(
                parcel.readString().orEmpty(),
                parcel.readString(),
                parcel.readBool(),
                parcel.readBool(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<Spot?> = arrayOfNulls(size)
    }
}
