/*
 * Binds the MarianaSettings type, imported under the alias PreferenceStore, to a
 * PreferenceStoreImpl built from Context and Gson; the binding is unscoped, so each injection gets
 * a fresh instance.
 */
package app.di2

import android.content.Context
import com.google.gson.Gson
import logging.Logger
import preferences.MarianaSettings as PreferenceStore
import app.preferences.PreferenceStoreImpl
import dagger.Module
import dagger.Provides

@Module(includes = [])
class PreferencesModule {
    init {
        Logger.logCreated()
    }

    @Provides
    fun providePreferences(
        context: Context, gson: Gson
    ): PreferenceStore {
        Logger.logProvided()

        return PreferenceStoreImpl(context, gson)

    }
}
