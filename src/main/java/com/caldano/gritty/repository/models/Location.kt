/*
 * Describes a studio location as the API sends it and carries it across a Parcel. writeToParcel
 * flattens the thirteen fields in declaration order, and CREATOR reads them back in that same
 * order. ScheduledClass writes a Location into its own parcel, and Reservation writes its
 * ScheduledClass into its parcel, so changing the order here also changes both of those parcels.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A studio location. When gateGeoCheckInByDistance is true, check-in needs the user within
 * geoCheckInDistance (metres) of the studio. Parcelable because accounts and reservations, which
 * hold locations, travel in fragment arguments.
 */
data class Location(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("region_id")
    val regionId: String = "",

    @SerializedName("address_1")
    val address1: String? = null,

    @SerializedName("address_2")
    val address2: String? = null,

    @SerializedName("city")
    val city: String? = null,

    @SerializedName("state_province")
    val stateProvince: String? = null,

    @SerializedName("postal_code")
    val postalCode: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("phone_number")
    val phoneNumber: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("gate_geo_check_in_by_distance")
    val gateGeoCheckInByDistance: Boolean = false,

    @SerializedName("geo_check_in_distance")
    val geoCheckInDistance: Long? = null
) : Parcelable {
    /**
     * Runs on every construction, including each instance createFromParcel builds, so unparcelling
     * is logged too.
     */
    init {
        Logger.trace()
    }

    override fun describeContents(): Int = 0

    /**
     * Nullable strings are written as they are, so a null stays null on the read side. Only id,
     * name and regionId are turned into empty strings when they come back missing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(regionId)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(city)
        parcel.writeString(stateProvince)
        parcel.writeString(postalCode)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(description)
        // Stored as an int through the writeBool extension, 1 for true. readBool reads any
        // non-zero int as true.
        parcel.writeBool(gateGeoCheckInByDistance)
        // writeValue tags the value with its type, so both null and a number such as 500 come back
        // intact. readValue then returns null or a boxed Long.
        parcel.writeValue(geoCheckInDistance)
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        // Arguments are evaluated in order, so they read the fields in the order written.
        override fun createFromParcel(parcel: Parcel): Location =
            Location(
                id = parcel.readString().orEmpty(),
                name = parcel.readString().orEmpty(),
                regionId = parcel.readString().orEmpty(),
                address1 = parcel.readString(),
                address2 = parcel.readString(),
                city = parcel.readString(),
                stateProvince = parcel.readString(),
                postalCode = parcel.readString(),
                email = parcel.readString(),
                phoneNumber = parcel.readString(),
                description = parcel.readString(),
                gateGeoCheckInByDistance = parcel.readBool(),
                geoCheckInDistance = parcel.readValue(null) as Long?
            )

        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
}
