/*
 * Dagger module that supplies the app's worker factory, built from the feature-flag worker
 * builder, the class-notification worker builder and the database. With no scope on the provider,
 * every request constructs a new factory.
 */
package app.di2

import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.workmanager.CaldaNoWorkerFactory
import com.caldano.gritty.workmanager.ClassNotificationWorker
import com.caldano.gritty.workmanager.FeatureFlagWorker
import dagger.Module
import dagger.Provides
import logging.Logger

@Module
class WorkerModule {
    init {
        Logger.logCreated()
    }

    @Provides
    fun createWorkerFactory(
        featureFlagWorker: FeatureFlagWorker.Builder,
        notificationWorker: ClassNotificationWorker.Builder,
        database: AppDatabase,
    ): CaldaNoWorkerFactory {
        Logger.logProvided()
        return CaldaNoWorkerFactory(featureFlagWorker, notificationWorker, database)
    }
}
