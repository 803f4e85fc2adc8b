package app.notification2

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One check-in reminder, stored until its alarm has fired or its reservation is cancelled; one row
 * per reservation. Times are epoch millis. The geo check-in window and the location were added by
 * the migrations to versions 2, 3 and 4, the class name by the one to 5.
 */
@Entity(tableName = ClassNotificationTable.TABLE_NAME)
data class ClassNotificationEntity(
    @PrimaryKey val reservationId: String,
    val spotNumber: String?,
    val startTime: Long,
    val disciplineColor: String?,
    val notificationId: Int,
    val studioName: String,
    val timestamp: Long,
    val notificationIntervalTime: Long,
    val startDate: String,
    val geoCheckInStartMillis: Long = startTime - notificationIntervalTime,
    val geoCheckInEndMillis: Long = 0,
    val location: String = studioName,
    val className: String = "",
) {
    /** When the reminder fires: the opening of the check-in window, else the class start. */
    val classStartMillis: Long get() = if (geoCheckInStartMillis > 0) geoCheckInStartMillis else startTime

    val classLocation: String get() = location
}
