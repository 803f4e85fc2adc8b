package com.caldano.gritty.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.caldano.gritty.room.AppDatabase
import logging.Logger

/**
 * Drops the reminders of classes that have already started, once per launch.
 */
class ClassNotificationWorker(
    context: Context,
    params: WorkerParameters,
    private val database: AppDatabase,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        Logger.debug()
        database.getClassNotificationDao().deleteNotificationsBefore(System.currentTimeMillis())
        return Result.success()
    }

    class Builder {
        fun build(context: Context, params: WorkerParameters, database: AppDatabase) =
            ClassNotificationWorker(context, params, database)
    }
}
