/*
 * Binds the injected LocationSelectDialogFragment as the generic Fragment and supplies the
 * LOCATION_SELECTOR_VIEWED screen event, so any ScreenViewEvent requested in this graph resolves
 * to that constant.
 */
package app.di2

import androidx.fragment.app.Fragment
import analytics.ScreenViewEvent
import app.dialogs.LocationSelectDialogFragment
import logging.Logger
import dagger.Module
import dagger.Provides

@Module(includes = [])
class LocationSelectModule {
    init {
        Logger.logProvided()
    }

    @Provides
    fun provideFragment(locationSelectDialogFragment: LocationSelectDialogFragment): Fragment {
        Logger.logProvided()
        return locationSelectDialogFragment
    }

    @Provides
    fun provideLocationSelectorViewedEvent(): ScreenViewEvent {
        Logger.logProvided()
        return ScreenViewEvent.LOCATION_SELECTOR_VIEWED
    }
}
