/*
 * Describes a class reservation as the API sends it and carries it across a Parcel, nesting the
 * full ScheduledClass and the optional spot. writeToParcel and CREATOR must stay mirror images:
 * each field is written and read in the same order. Nested objects write their own fields inline
 * into this same parcel.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A reservation of a class, for the user (isBookedForMe) or a guest. reservationType is the
 * server's "standard", "standby" or "waitlist"; status is its state, such as "CHECK IN".
 * Parcelable so that the confirmation screen can take it in its arguments.
 */
data class Reservation(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("scheduled_class")
    val scheduledClass: ScheduledClass = ScheduledClass(),

    @SerializedName("spot")
    val spot: Spot? = null,

    @SerializedName("status")
    val status: String = "",

    @SerializedName("reservation_type")
    val reservationType: String = "",

    @SerializedName("is_booked_for_me")
    val isBookedForMe: Boolean = false,

    @SerializedName("is_waitlist_reservation")
    val isWaitlistReservation: Boolean = false,

    @SerializedName("waitlist_position")
    val waitlistPosition: Int? = null,

    @SerializedName("is_change_spots_enabled")
    val isChangeSpotsEnabled: Boolean = false,

    @SerializedName("live_stream_url")
    val liveStreamUrl: String? = null,

    @SerializedName("live_stream_booking_window")
    val liveStreamBookingWindow: String? = null
) : Parcelable {
    init {
        Logger.trace()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Written inline, without a presence flag, because scheduledClass is never null. At this
        // point the reader calls ScheduledClass.CREATOR directly.
        scheduledClass.writeToParcel(parcel, flags)
        // spot may be null, so writeTypedObject first writes a flag. readTypedObject returns null
        // when that flag is unset.
        parcel.writeTypedObject(spot, flags)
        parcel.writeString(status)
        parcel.writeString(reservationType)
        parcel.writeBool(isBookedForMe)
        parcel.writeBool(isWaitlistReservation)
        // waitlistPosition is an Int? and goes through writeValue, so null stays distinct from a
        // position such as 0 or 3.
        parcel.writeValue(waitlistPosition)
        parcel.writeBool(isChangeSpotsEnabled)
        // Strings that are nullable in the model are read back without orEmpty, so a null URL
        // stays null.
        parcel.writeString(liveStreamUrl)
        parcel.writeString(liveStreamBookingWindow)
    }

    companion object CREATOR : Parcelable.Creator<Reservation> {
        // Arguments are evaluated in order, so they read the fields in the order written.
        override fun createFromParcel(parcel: Parcel): Reservation =
            Reservation(
                id = parcel.readString().orEmpty(),
                scheduledClass = ScheduledClass.CREATOR.createFromParcel(parcel),
                spot = parcel.readTypedObject(Spot.CREATOR),
                status = parcel.readString().orEmpty(),
                reservationType = parcel.readString().orEmpty(),
                isBookedForMe = parcel.readBool(),
                isWaitlistReservation = parcel.readBool(),
                waitlistPosition = parcel.readValue(null) as Int?,
                isChangeSpotsEnabled = parcel.readBool(),
                liveStreamUrl = parcel.readString(),
                liveStreamBookingWindow = parcel.readString()
            )

        /**
         * Parcel uses this when it unpacks an array of reservations.
         */
        override fun newArray(size: Int): Array<Reservation?> = arrayOfNulls(size)
    }
}

