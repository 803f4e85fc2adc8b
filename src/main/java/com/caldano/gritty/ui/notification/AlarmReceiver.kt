/*
 * Posts one notification for each alarm broadcast, built from the ClassNotificationInfo in the
 * "task_info" extra; the notification's tap intent carries the reservation back into
 * LaunchActivity.
 */
package com.caldano.gritty.ui.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.notification.ClassNotificationInfo
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.launcher.LaunchActivity
import logging.Logger

/**
 * Posts the check-in reminder when its alarm fires; a tap opens the app at the reservation
 * (LaunchActivity reads NOTIFICATION, RESERVATION_ID and RESERVATION_LOCATION).
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Without the info there is nothing to show, so the broadcast is dropped.
        val info = intent.getParcelableExtra<ClassNotificationInfo>("task_info") ?: return
        Logger.debug { "reminder for reservationId=${info.reservationId}" }
        // A receiver's context is not an activity, so starting one needs FLAG_ACTIVITY_NEW_TASK;
        // CLEAR_TOP drops any screens above an existing LaunchActivity.
        val open = Intent(context, LaunchActivity::class.java)
            .putExtra("NOTIFICATION", "onPress")
            .putExtra("RESERVATION_ID", info.reservationId)
            .putExtra("RESERVATION_LOCATION", info.classLocation)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // info.id is the request code, so each reminder gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes the extras when the same id is used again.
        val contentIntent = PendingIntent.getActivity(
            context, info.id, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // On Android 8 and later the "class_list" channel must already exist for the notification
        // to appear, and a later notify with the same notificationId replaces this one.
        val notification = NotificationCompat.Builder(context, "class_list")
            .setSmallIcon(R.drawable.ic_check_mark)
            .setContentTitle(context.getString(R.string.label_check_in_title))
            .setContentText(context.getString(R.string.reminder_text, info.className, info.classLocation))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(info.notificationId, notification)
    }
}
