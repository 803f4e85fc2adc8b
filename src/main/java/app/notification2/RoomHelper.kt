/*
 * Thin wrapper over the notification DAO: deletes by reservation id while skipping absent ids, and
 * maps a notification info object into a database entity before inserting it, logging success or
 * failure.
 */
package app.notification2

import app.notification.ClassNotificationInfo
import com.caldano.gritty.room.AppDatabase
import logging.Logger

object RoomNotificationHelper {
    init {
        Logger.instance.trace()
    }

    suspend fun deleteNotificationFromRoom(database: AppDatabase, reservationId: String?) {
        Logger.instance.trace { "reservationId=$reservationId" }
        // A null id or the id "0" leaves the database untouched.
        if (reservationId != null && reservationId != "0") {
            database.getClassNotificationDao().deleteNotification(reservationId)
        }
    }

    suspend fun saveNotificationToRoom(
        database: AppDatabase,
        notification: ClassNotificationInfo
    ) {
        Logger.instance.trace { "SAVE NOTIFICATION IN ROOM DATABASE" }
        // Any exception from the insert is logged and swallowed, so callers get no signal that the
        // save failed.
        try {
            // Time-valued fields are stored as their millis values, matching the Long columns the
            // DAO compares and sorts.
            database.getClassNotificationDao().insertNotification(
                ClassNotificationEntity(
                    reservationId = notification.reservationId,
                    spotNumber = notification.spotNumber,
                    startTime = notification.startTime.millis,
                    disciplineColor = notification.disciplineColor,
                    notificationId = notification.notificationId,
                    studioName = notification.studioName,
                    timestamp = notification.timestamp.millis,
                    notificationIntervalTime = notification.notificationIntervalTime.millis,
                    startDate = notification.startDate,
                    className = notification.className
                )
            )
            Logger.instance.debug { "SUCCESS: NOTIFICATION SAVED INTO ROOM DATABASE!" }
        } catch (e: Exception) {
            Logger.instance.error { "PROBLEM SAVING NOTIFICATION TO ROOM: $e" }
        }
    }
}
