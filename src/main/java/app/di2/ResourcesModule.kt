/*
 * A Dagger module that exposes the injected Context's Resources, logging when the module is
 * created and on each provision.
 */
package app.di2

import android.content.Context
import android.content.res.Resources
import dagger.Module
import dagger.Provides
import logging.Logger

@Module
class ResourcesModule {
    init {
        Logger.logCreated()
    }

    @Provides
    fun provideResources(context: Context): Resources {
        Logger.logProvided()
        return context.resources
    }
}
