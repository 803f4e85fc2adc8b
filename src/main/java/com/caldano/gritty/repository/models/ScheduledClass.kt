/*
 * Holds a class session as the API sends it and flattens it into a Parcel, which Reservation nests
 * inline in its own. Writes and reads follow one fixed order: the class entity inline, then the
 * optional type and location with presence flags, then the instructor and spot lists.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A class session together with its type, location, instructors and, for pick-a-spot classes, the
 * spots of its room layout.
 */
data class ScheduledClass(
    @SerializedName("class_entity")
    val classEntity: ClassEntity = ClassEntity(),

    @SerializedName("class_type")
    val classType: ClassType? = null,

    @SerializedName("location")
    val location: Location? = null,

    @SerializedName("instructors")
    val instructors: List<Instructor> = emptyList(),

    @SerializedName("layout_spots")
    val layoutSpots: List<Spot> = emptyList()
) : Parcelable {
    init {
        Logger.trace()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No flag is written before classEntity, since it is never null. CREATOR reads it first by
        // calling ClassEntity.CREATOR directly.
        classEntity.writeToParcel(parcel, flags)
        parcel.writeTypedObject(classType, flags)
        parcel.writeTypedObject(location, flags)
        // Typed lists write their size and then each item. createTypedArrayList returns null only
        // for a list written as null, and orEmpty keeps the field non-null either way.
        parcel.writeTypedList(instructors)
        parcel.writeTypedList(layoutSpots)
    }

    companion object CREATOR : Parcelable.Creator<ScheduledClass> {
        override fun createFromParcel(parcel: Parcel): ScheduledClass =
            ScheduledClass(
                ClassEntity.CREATOR.createFromParcel(parcel),
                parcel.readTypedObject(ClassType.CREATOR),
                parcel.readTypedObject(Location.CREATOR),
                parcel.createTypedArrayList(Instructor.CREATOR).orEmpty(),
                parcel.createTypedArrayList(Spot.CREATOR).orEmpty()
            )

        override fun newArray(size: Int): Array<ScheduledClass?> = arrayOfNulls(size)
    }
}
