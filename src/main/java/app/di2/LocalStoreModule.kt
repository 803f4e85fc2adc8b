/*
 * Binds the ThemePersistence type to a ThemePersistence2 built from the Context and Gson; the
 * binding has no scope annotation, so each injection constructs a new instance.
 */
package app.di2

import android.content.Context
import com.google.gson.Gson
import logging.Logger
import preferences.ThemePersistence
import preferences.ThemePersistence2
import dagger.Module
import dagger.Provides

@Module(includes = [])
class LocalStoreModule {
    init {
        Logger.logCreated()
    }

    @Provides
    fun provideLocalStore(context: Context, gson: Gson): ThemePersistence {
        Logger.logProvided()
        return ThemePersistence2(context, gson)
    }

}
