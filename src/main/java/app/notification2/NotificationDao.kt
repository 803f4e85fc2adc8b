/*
 * Room data access for stored class notifications, keyed by reservation id for single-row lookup
 * and removal, with a bulk read ordered by start time and bulk pruning by start time.
 */
package app.notification2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NotificationDao {

    /**
     * Inserting a row that conflicts on a key replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotification(notification: ClassNotificationEntity)

    @Query("DELETE FROM ${ClassNotificationTable.TABLE_NAME} WHERE ${ClassNotificationTable.Columns.RESERVATION_ID} = :reservationId")
    suspend fun deleteNotification(reservationId: String)

    /**
     * Returns null when no row has that reservation id.
     */
    @Query("SELECT * FROM ${ClassNotificationTable.TABLE_NAME} WHERE ${ClassNotificationTable.Columns.RESERVATION_ID} = :reservationId")
    suspend fun getNotification(reservationId: String): ClassNotificationEntity?

    @Query("SELECT * FROM ${ClassNotificationTable.TABLE_NAME} ORDER BY ${ClassNotificationTable.Columns.START_TIME} ASC")
    suspend fun getAllNotifications(): List<ClassNotificationEntity>

    /**
     * Strictly earlier only: a start time equal to timestamp is kept.
     */
    @Query("DELETE FROM ${ClassNotificationTable.TABLE_NAME} WHERE ${ClassNotificationTable.Columns.START_TIME} < :timestamp")
    suspend fun deleteNotificationsBefore(timestamp: Long)
}
