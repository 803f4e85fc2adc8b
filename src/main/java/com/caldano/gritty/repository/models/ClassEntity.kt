/*
 * Describes one scheduled class session. Gson fills it from JSON, parsing the date and time fields
 * with DateTimeAdapter, and it is passed between screens as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must list the fields in the same order, because a parcel holds values
 * without names. The nested SpotOptions is flattened into four ints instead of being parcelled as
 * an object, and the layout format is stored by its enum name.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.api.models.SpotOptions
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import logging.Logger
import org.joda.time.DateTime

/**
 * One scheduled session of a class, with the user's own standing in it (isUserReserved, ...,
 * userReservationId). The class cannot be booked before bookingStartDatetime; geo check-in is open
 * from geoCheckInStartDateTime to geoCheckInEndDateTime.
 */
data class ClassEntity(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("classroom_name")
    val classroomName: String? = null,

    @JsonAdapter(DateTimeAdapter::class)
    @SerializedName("start_date")
    val startDate: DateTime? = null,

    @JsonAdapter(DateTimeAdapter::class)
    @SerializedName("start_time")
    val startTime: DateTime? = null,

    @JsonAdapter(DateTimeAdapter::class)
    @SerializedName("start_datetime")
    val startDateTime: DateTime? = null,

    @JsonAdapter(DateTimeAdapter::class)
    @SerializedName("booking_start_datetime")
    val bookingStartDatetime: DateTime? = null,

    @JsonAdapter(DateTimeAdapter::class)
    @SerializedName("geo_check_in_start_datetime")
    val geoCheckInStartDateTime: DateTime? = null,

    @JsonAdapter(DateTimeAdapter::class)
    @SerializedName("geo_check_in_end_datetime")
    val geoCheckInEndDateTime: DateTime? = null,

    @SerializedName("capacity")
    val capacity: Int? = null,

    @SerializedName("available_spot_count")
    val availableSpotCount: Int? = null,

    @SerializedName("is_remaining_spot_count_public")
    val isRemainingSpotCountPublic: Boolean = false,

    @SerializedName("waitlist_count")
    val waitlistCount: Int? = null,

    @SerializedName("spot_options")
    val spotOptions: SpotOptions = SpotOptions(),

    @SerializedName("layout_format")
    val layoutFormat: LayoutFormat? = null,

    @SerializedName("is_cancelled")
    val isCancelled: Boolean? = null,

    @SerializedName("is_user_reserved")
    val isUserReserved: Boolean? = null,

    @SerializedName("is_user_guest_reserved")
    val isUserGuestReserved: Boolean? = null,

    @SerializedName("is_user_waitlisted")
    val isUserWaitlisted: Boolean? = null,

    @SerializedName("user_reservation_id")
    val userReservationId: String? = null,

    @SerializedName("location_latitude")
    val locationLatitude: Double? = null,

    @SerializedName("location_longitude")
    val locationLongitude: Double? = null,

    @SerializedName("in_live_stream_window")
    val isInLiveStreamWindow: Boolean = false
) : Parcelable {
    // Runs on every construction, including the one in createFromParcel.
    init {
        Logger.trace()
    }

    // Zero: nothing in the parcel is a file descriptor.
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is non-null and comes back through orEmpty; name and classroomName stay nullable.
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(classroomName)
        // The six DateTime fields go through writeDateTime and come back through readDateTime in
        // the same sequence.
        parcel.writeDateTime(startDate)
        parcel.writeDateTime(startTime)
        parcel.writeDateTime(startDateTime)
        parcel.writeDateTime(bookingStartDatetime)
        parcel.writeDateTime(geoCheckInStartDateTime)
        parcel.writeDateTime(geoCheckInEndDateTime)
        // Nullable numbers and Booleans use writeValue, which writes a type tag before the value,
        // so null survives the round trip. readValue(null) then returns the boxed value, or null,
        // for the cast.
        parcel.writeValue(capacity)
        parcel.writeValue(availableSpotCount)
        parcel.writeBool(isRemainingSpotCountPublic)
        parcel.writeValue(waitlistCount)
        // The four availability counts are written as bare ints in the order primary, secondary,
        // standby, waitlist. CREATOR builds a new SpotOptions from them in that order, so a class
        // parcelled with availabilities 3, 0, 1 and 5 comes back with the same four values.
        parcel.writeInt(spotOptions.primaryAvailability)
        parcel.writeInt(spotOptions.secondaryAvailability)
        parcel.writeInt(spotOptions.standbyAvailability)
        parcel.writeInt(spotOptions.waitlistAvailability)
        // Written as the enum constant's name, or null when unset; the reader maps a non-null name
        // back with LayoutFormat.valueOf and leaves null as null.
        parcel.writeString(layoutFormat?.name)
        parcel.writeValue(isCancelled)
        parcel.writeValue(isUserReserved)
        parcel.writeValue(isUserGuestReserved)
        parcel.writeValue(isUserWaitlisted)
        // userReservationId is a plain nullable String, so writeString is enough here.
        parcel.writeString(userReservationId)
        parcel.writeValue(locationLatitude)
        parcel.writeValue(locationLongitude)
        // isInLiveStreamWindow is non-null, so it uses writeBool rather than a tagged value.
        parcel.writeBool(isInLiveStreamWindow)
    }

    // The companion named CREATOR supplies the static CREATOR field Android needs to rebuild a
    // ClassEntity from a parcel.
    companion object CREATOR : Parcelable.Creator<ClassEntity> {
        // Arguments are evaluated in order, so they read the fields in the order written.
        override fun createFromParcel(parcel: Parcel): ClassEntity =
            ClassEntity(
                id = parcel.readString().orEmpty(),
                name = parcel.readString(),
                classroomName = parcel.readString(),
                startDate = parcel.readDateTime(),
                startTime = parcel.readDateTime(),
                startDateTime = parcel.readDateTime(),
                bookingStartDatetime = parcel.readDateTime(),
                geoCheckInStartDateTime = parcel.readDateTime(),
                geoCheckInEndDateTime = parcel.readDateTime(),
                capacity = parcel.readValue(null) as Int?,
                availableSpotCount = parcel.readValue(null) as Int?,
                isRemainingSpotCountPublic = parcel.readBool(),
                waitlistCount = parcel.readValue(null) as Int?,
                spotOptions = SpotOptions(
                    primaryAvailability = parcel.readInt(),
                    secondaryAvailability = parcel.readInt(),
                    standbyAvailability = parcel.readInt(),
                    waitlistAvailability = parcel.readInt()
                ),
                layoutFormat = parcel.readString()?.let { LayoutFormat.valueOf(it) },
                isCancelled = parcel.readValue(null) as Boolean?,
                isUserReserved = parcel.readValue(null) as Boolean?,
                isUserGuestReserved = parcel.readValue(null) as Boolean?,
                isUserWaitlisted = parcel.readValue(null) as Boolean?,
                userReservationId = parcel.readString(),
                locationLatitude = parcel.readValue(null) as Double?,
                locationLongitude = parcel.readValue(null) as Double?,
                isInLiveStreamWindow = parcel.readBool()
            )

        /**
         * Returns an array of nulls of the requested size, filled by the framework.
         */
        override fun newArray(size: Int): Array<ClassEntity?> = arrayOfNulls(size)
    }
}
