/*
 * Schedules exact alarms that broadcast to AlarmReceiver at a class's start time, one per
 * ClassNotificationInfo id, and keeps a matching row in the Room database. Scheduling first
 * registers the notification channel, then sets an alarm whose PendingIntent uses the info's id as
 * request code. Cancelling rebuilds an equal PendingIntent so AlarmManager can match it, then
 * deletes the row. The reservation-id variant loads the row first and reports the cancel to
 * analytics. notificationClick reports to analytics when check-in notifications are disabled, and
 * deletes the row on a background coroutine.
 */
package app.notification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import analytics.TrackingEvent
import app.messages.MixpanelApiWrapper
import app.notification2.RoomNotificationHelper
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.ui.notification.AlarmReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import preferences.MarianaSettings
import logging.Logger

object NotifyHelper {
    /**
     * Held only in memory, so after a process restart the channel is registered again on the next
     * scheduleNotification call.
     */
    private var channelCreated = false

    init {
        Logger.debug()
    }

    private fun createNotificationChannel2(context: Context) {
        Logger.debug()
        if (!channelCreated) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channelId = "class_list"
            val channel = NotificationChannel(
                channelId,
                "Class ScheduleNotification Channel",
                importance
            ).apply {
                description = "ScheduleNotification for Classes"
            }
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            channelCreated = true
        }
    }

    /**
     * AlarmManager.cancel matches on the request code and on the Intent's component and action,
     * not on its extras, so the id and AlarmReceiver class here must equal those used in
     * scheduleNotification.
     */
    private fun cancelAlarm(context: Context, classNotificationInfo: ClassNotificationInfo) {
        Logger.debug { "classNotificaitonInfo=$classNotificationInfo" }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra("task_info", classNotificationInfo)
        val pendingIntent =
            PendingIntent.getBroadcast(context, classNotificationInfo.id, intent, PendingIntent.FLAG_IMMUTABLE)
        alarmManager.cancel(pendingIntent)
    }

    /**
     * this is driven by deleting a reservation when the button is clicked in the app
     * or when the notification is clicked
     */
    suspend fun cancelNotification(
        context: Context,
        roomDatabase: AppDatabase,
        mixpanelAPIWrapper: MixpanelApiWrapper,
        reservationId: String,
    ) {
        Logger.debug() { "cancel reservationId=$reservationId" }
        //get from room database
        val classNotificationEntity = roomDatabase.getClassNotificationDao()
            .getNotification(reservationId)
        Logger.info { "cancel notification=$classNotificationEntity" }

        // A missing row and a stored start of zero both become 0L, so either case takes the
        // warning branch and nothing is cancelled or tracked.
        val classStartMillis = classNotificationEntity?.classStartMillis ?: 0L
        if (classNotificationEntity == null || classStartMillis == 0L) {
            Logger.warn { "Room Database unable to find notification with reservationId=$reservationId, notification=$classNotificationEntity" }
        } else {
            // Converting the row gives the ClassNotificationInfo whose id is the request code the
            // alarm was scheduled with.
            val classNotificationInfo: ClassNotificationInfo =
                ClassNotificationFactory.fromEntity(classNotificationEntity)

            Logger.debug { "cancel this classNotificationInfo=$classNotificationInfo" }
            // Resolves to the overload taking ClassNotificationInfo, which cancels the alarm
            // before deleting the row.
            cancelNotification(context, roomDatabase, classNotificationInfo)

            //mixpanel cancel notification
            val mixpanelData = JSONObject().apply {
                put("class_location", classNotificationEntity.classLocation)
            }
            mixpanelAPIWrapper.track(
                TrackingEvent.PUSH_DELETE_CHECK_IN_NOTIFICATION,
                mixpanelData
            )
        }
    }

    /**
     * this is driven by the student pressing the notification bell on the app
     */
    fun notificationClick(
        reservationId: String?,
        reservationLocation: String,
        roomDatabase: AppDatabase,
        marianaSettings: MarianaSettings,
        mixpanelAPIWrapper: MixpanelApiWrapper
    ) {
        Logger.debug() { "THE CLASS NOTIFICATION WAS PRESSED for reservationId=" + reservationId }
        //if user has disabled the notification setting then track
        if (!marianaSettings.notificationSettings.isCheckInNotificationEnabled) {
            val mixpanelData = JSONObject().apply {
                put("class_location", reservationLocation)
            }
            mixpanelAPIWrapper.track(TrackingEvent.PUSH_NOTIFICATION_CHECK_IN, mixpanelData)
        }
        //remove notification from room database
        GlobalScope.launch(Dispatchers.IO) {
            try {
                RoomNotificationHelper.deleteNotificationFromRoom(roomDatabase, reservationId)
            } finally {
                // Runs whether the deletion succeeds or throws, cancelling this coroutine's own
                // job once the work is done.
                cancel()
            }
        }
    }

    suspend fun cancelNotification(
        context: Context,
        roomDatabase: AppDatabase,
        classNotificationInfo: ClassNotificationInfo
    ) {
        Logger.debug()
        // cancel alarm
        // remove notification from room database
        cancelAlarm(context, classNotificationInfo)
        // Here the row is addressed by the numeric id as a string, while notificationClick passes
        // its reservation id string to the same helper.
        RoomNotificationHelper.deleteNotificationFromRoom(
            roomDatabase,
            classNotificationInfo.id.toString()
        )
    }

    /**
     * Returns true only when an alarm was set; for example, a start of 0 or a negative millis
     * value logs a warning, returns false and sets nothing.
     */
    fun scheduleNotification(
        context: Context,
        classNotificationInfo: ClassNotificationInfo
    ): Boolean {
        Logger.debug()

        //always create the channel
        createNotificationChannel2(context)

        var success = false
        val classStartDateTime = classNotificationInfo.classStartDateTime
        val classStartMillis = classStartDateTime.millis

        //notify mechanism only valid if class_schedule has been computed correctly
        if (classStartMillis > 0) {
            Logger.info { "NOTIFY ALARM SET FOR checkin start geoCheckInStartMillis=$classStartMillis" }
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, AlarmReceiver::class.java)
            intent.putExtra("task_info", classNotificationInfo)
            // Setting an alarm with a PendingIntent equal to an existing one replaces the earlier
            // alarm, so each id has at most one pending alarm.
            val pendingIntent = PendingIntent.getBroadcast(
                context, classNotificationInfo.id,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            // RTC_WAKEUP reads classStartMillis as wall-clock epoch millis and wakes the device,
            // and this call lets the alarm fire even in Doze idle mode.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                classStartMillis,
                pendingIntent
            )
            success = true
        } else {
            Logger.warn { "something is wrong with the classStartDateTime for classNotificationInfo=$classNotificationInfo" }
            success = false
        }
        return success
    }

    fun setAlarmAndSaveNotificationInRoomDatabase(
        context: Context,
        roomDatabase: AppDatabase,
        classNotificationInfo: ClassNotificationInfo
    ) {
        Logger.debug()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The row is saved only after the alarm is set, so a start time that is not
                // positive leaves the database unchanged.
                if (scheduleNotification(context, classNotificationInfo)) {
                    RoomNotificationHelper.saveNotificationToRoom(
                        roomDatabase,
                        classNotificationInfo
                    )
                }
            } finally {
                // Cancels this coroutine's own job after the work, on success or failure alike.
                cancel()
            }
        }
    }

    /**
     * Send notifications if notifications can be sent for a given reservation
     */
    fun isNotifiableReservation(reservation: Reservation): Boolean {
        Logger.debug()
        val reservationType = reservation.reservationType
        // Exact, case-sensitive comparison; any other value, including null, gives false.
        return reservationType == "standby" || reservationType == "standard"
    }
}
