package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Everything the schedule can be filtered by in a region: its instructors, class types and rooms.
 * Parcelable so that the filter screens can take it in their arguments.
 */
data class ScheduleFilterOptions(
    @SerializedName("instructors")
    val instructors: List<Instructor> = emptyList(),

    @SerializedName("class_types")
    val classTypes: List<ClassType> = emptyList(),

    @SerializedName("class_rooms")
    val classRooms: List<ClassRoom> = emptyList()
) : Parcelable {
    init {
        Logger.trace()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(instructors)
        parcel.writeTypedList(classTypes)
        parcel.writeTypedList(classRooms)
    }

    companion object CREATOR : Parcelable.Creator<ScheduleFilterOptions> {
        override fun createFromParcel(parcel: Parcel): ScheduleFilterOptions =
            ScheduleFilterOptions(
                parcel.createTypedArrayList(Instructor.CREATOR).orEmpty(),
                parcel.createTypedArrayList(ClassType.CREATOR).orEmpty(),
                parcel.createTypedArrayList(ClassRoom.CREATOR).orEmpty()
            )

        override fun newArray(size: Int): Array<ScheduleFilterOptions?> = arrayOfNulls(size)
    }
}
