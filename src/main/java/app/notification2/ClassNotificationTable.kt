package app.notification2

/** The reminder table's name and the columns that queries name. */
object ClassNotificationTable {
    const val TABLE_NAME = "ClassNotificationEntity"

    object Columns {
        const val RESERVATION_ID = "reservationId"
        const val START_TIME = "startTime"
    }
}
