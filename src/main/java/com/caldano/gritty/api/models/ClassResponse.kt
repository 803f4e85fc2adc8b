package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

data class ClassResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("available_spot_count")
    val availableSpotCount: Int?,

    @SerializedName("booking_start_datetime")
    val bookingStartDatetime: String?,

    @SerializedName("is_free_class")
    val isFreeClass: Boolean?,

    @SerializedName("capacity")
    val capacity: Int?,

    @SerializedName("class_type")
    val classType: ClassTypeResponse?,

    @SerializedName("classroom_name")
    val classroomName: String?,

    @SerializedName("geo_check_in_end_datetime")
    val geoCheckInEndDateTime: String?,

    @SerializedName("geo_check_in_start_datetime")
    val geoCheckInStartDateTime: String?,

    @SerializedName("instructors")
    val instructors: List<InstructorResponse>,

    @SerializedName("is_cancelled")
    val isCancelled: Boolean?,

    @SerializedName("is_remaining_spot_count_public")
    val isRemainingSpotCountPublic: Boolean = false,

    @SerializedName("is_user_guest_reserved")
    val isUserGuestReserved: Boolean?,

    @SerializedName("is_user_reserved")
    val isUserReserved: Boolean?,

    @SerializedName("is_user_waitlisted")
    val isUserWaitlisted: Boolean?,

    @SerializedName("layout_format")
    val layoutFormat: String?,

    @SerializedName("location")
    val location: LocationResponse?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("start_date")
    val startDate: String?,

    @SerializedName("start_time")
    val startTime: String?,

    @SerializedName("start_datetime")
    val startDatetime: String?,

    @SerializedName("spot_options")
    val spotOptions: SpotOptions? = SpotOptions(),

    @SerializedName("status")
    val status: String?,

    @SerializedName("waitlist_count")
    val waitlistCount: Int?,

    @SerializedName("reservations")
    val reservations: List<ClassReservation>?,

    @SerializedName("layout")
    val layout: LayoutResponse?,

    @SerializedName("in_live_stream_window")
    val inLiveStreamWindow: Boolean?,

    @SerializedName("is_late_cancel_overridden")
    val isLateCancelOverridden: Boolean
) {
    // This runs only when a Kotlin constructor is called. Several parameters have no default, so
    // there is no no-arg constructor. Gson may then create instances without calling any
    // constructor, which skips this block and the defaults for isRemainingSpotCountPublic and
    // spotOptions, so spotOptions is null when the response omits it.
    init {
        // Logs each construction with the logger's default arguments
        Logger.log()
    }
}
