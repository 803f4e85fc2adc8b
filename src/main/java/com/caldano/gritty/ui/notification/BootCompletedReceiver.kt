/*
 * Reads the stored check-in reminders from the Room database on an IO coroutine and hands each one
 * whose class start is still in the future to NotifyHelper to schedule.
 */
package com.caldano.gritty.ui.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notification.ClassNotificationFactory
import app.notification.NotifyHelper
import com.caldano.gritty.room.AppDatabase
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * A restart clears every alarm: once the device has booted, the alarms of the stored check-in
 * reminders whose time is still ahead are set again.
 */
class BootCompletedReceiver : BroadcastReceiver() {

    /**
     * Set by the injector inside onReceive, so it is only valid after that call.
     */
    lateinit var database: AppDatabase

    override fun onReceive(context: Context, intent: Intent) {
        Logger.debug { "action=${intent.action}" }
        // Every other action is ignored before injection happens.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        (context.applicationContext as HasAndroidInjector).androidInjector().inject(this)
        // goAsync keeps the broadcast alive after onReceive returns, until finish is called.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val now = System.currentTimeMillis()
                database.getClassNotificationDao().getAllNotifications()
                    .filter { it.classStartMillis > now }
                    .forEach { entity ->
                        Logger.info { "set the alarm again for reservationId=${entity.reservationId}" }
                        NotifyHelper.scheduleNotification(context, ClassNotificationFactory.fromEntity(entity))
                    }
            } finally {
                // Sits in finally, so the broadcast is finished even when reading or scheduling
                // throws.
                pending.finish()
            }
        }
    }
}
