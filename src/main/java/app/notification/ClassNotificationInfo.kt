/*
 * Holds one check-in reminder and carries it between Android components as a Parcelable.
 * writeToParcel writes the ten constructor fields in declaration order and CREATOR reads them back
 * in that same order, so both lists must change together. id, notificationId and
 * notificationIntervalTime are derived on each read and are never written to the parcel.
 */
package app.notification

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * A check-in reminder for one reservation: what the notification shows and when it fires
 * ([classStartDateTime], the opening of the check-in window). [id] is the alarm's request code.
 */
data class ClassNotificationInfo(
    val reservationId: String,
    val spotNumber: String?,
    val startTime: DateTime,
    val classStartDateTime: DateTime,
    val disciplineColor: String?,
    val studioName: String,
    val classLocation: String,
    val className: String,
    val startDate: String,
    val timestamp: DateTime = DateTime.now(),
) : Parcelable {
    /**
     * Derived from the hash of reservationId, so rebuilding the reminder for the same reservation,
     * from a Reservation or from its stored row, yields the same request code.
     */
    val id: Int get() = reservationId.hashCode()

    /**
     * Same value as id, so the alarm and the notification it posts share one number.
     */
    val notificationId: Int get() = id

    /** How long before the class the reminder fires. */
    val notificationIntervalTime: Duration get() = Duration(classStartDateTime, startTime)

    /**
     * Reads in createFromParcel must follow this exact order: three strings, two longs, five
     * strings, one long.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reservationId)
        dest.writeString(spotNumber)
        dest.writeLong(startTime.millis)
        dest.writeLong(classStartDateTime.millis)
        dest.writeString(disciplineColor)
        dest.writeString(studioName)
        dest.writeString(classLocation)
        dest.writeString(className)
        dest.writeString(startDate)
        dest.writeLong(timestamp.millis)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ClassNotificationInfo> {
        /**
         * Nullable strings come back as written, but a null in a non-null field comes back as an
         * empty string through orEmpty. DateTime(long) rebuilds each time in the default zone.
         */
        override fun createFromParcel(source: Parcel) = ClassNotificationInfo(
            reservationId = source.readString().orEmpty(),
            spotNumber = source.readString(),
            startTime = DateTime(source.readLong()),
            classStartDateTime = DateTime(source.readLong()),
            disciplineColor = source.readString(),
            studioName = source.readString().orEmpty(),
            classLocation = source.readString().orEmpty(),
            className = source.readString().orEmpty(),
            startDate = source.readString().orEmpty(),
            timestamp = DateTime(source.readLong()),
        )

        override fun newArray(size: Int) = arrayOfNulls<ClassNotificationInfo>(size)
    }
}
