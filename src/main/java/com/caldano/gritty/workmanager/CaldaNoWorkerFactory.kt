/*
 * WorkManager passes each worker's class name here. The two known names get workers from their
 * injected Builders, and the reminder worker also receives the database. Any other name returns
 * null, which lets WorkManager create that worker itself.
 */
package com.caldano.gritty.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.caldano.gritty.room.AppDatabase
import logging.Logger

/**
 * Builds the app's workers with their dependencies; any other worker class is left to WorkManager.
 */
class CaldaNoWorkerFactory(
    private val featureFlagWorker: FeatureFlagWorker.Builder,
    private val notificationWorker: ClassNotificationWorker.Builder,
    private val database: AppDatabase,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        Logger.debug { "workerClassName=$workerClassName" }
        return when (workerClassName) {
            // Names are compared as Class.getName() strings, so a match needs the exact fully
            // qualified class name.
            FeatureFlagWorker::class.java.name -> featureFlagWorker.build(appContext, workerParameters)
            ClassNotificationWorker::class.java.name -> notificationWorker.build(appContext, workerParameters, database)
            else -> null
        }
    }
}
