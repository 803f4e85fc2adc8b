/*
 * Provides the application's context as the Context binding, so that binding never refers to an
 * activity.
 */
package app.di2

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import logging.Logger

@Module
class ContextModule {
    init {
        Logger.logCreated()
    }

    @Provides
    fun provideContext(application: Application): Context {
        Logger.logProvided()
        return application.applicationContext
    }
}
