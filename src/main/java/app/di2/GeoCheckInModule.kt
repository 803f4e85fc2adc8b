/*
 * Binds GeoCheckInSuccessDialogFragment as StateListener<Outcome>, so code that emits an Outcome
 * delivers it straight to the dialog.
 */
package app.di2

import app.chat.StateListener
import app.dialog.GeoCheckInSuccessDialogFragment
import app.dialog.Outcome
import dagger.Module
import dagger.Provides
import logging.Logger

@Module
class GeoCheckInModule {

    init {
        Logger.trace()
    }

    @Provides
    fun provideGeoCheckInSuccessRelay(geoCheckInSuccessDialogFragment: GeoCheckInSuccessDialogFragment): StateListener<Outcome> {
        Logger.trace()
        return geoCheckInSuccessDialogFragment
    }
}
