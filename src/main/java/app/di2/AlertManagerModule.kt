/*
 * Dagger module that supplies the chat alert presenter, building a new AlertDialogPresenter from
 * the injected Context each time one is requested.
 */
package app.di2

import android.content.Context
import app.chat.AlertDialogPresenter
import app.chat.AlertPresenter
import logging.Logger
import dagger.Module
import dagger.Provides

@Module
class AlertManagerModule {
    init {
        Logger.warn()
    }

    @Provides
    fun provideAlertManager(context: Context): AlertPresenter {
        Logger.log()
        return AlertDialogPresenter(context)
    }
}
