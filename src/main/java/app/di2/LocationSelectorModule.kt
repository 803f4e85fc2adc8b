/*
 * Dagger module for the multi-location selection dialog. It exposes the dialog fragment as the
 * generic Fragment and supplies LOCATION_SELECTOR_VIEWED as this screen's view event.
 */
package app.di2

import androidx.fragment.app.Fragment
import analytics.ScreenViewEvent
import app.dialogs.MultiLocationSelectDialogFragment
import logging.Logger
import dagger.Module
import dagger.Provides

@Module
class LocationSelectorModule {
    init {
        Logger.log()
    }

    @Provides
    fun bindFragment(multiLocationSelectDialogFragment: MultiLocationSelectDialogFragment): Fragment {
        Logger.log()
        return multiLocationSelectDialogFragment
    }

    @Provides
    fun provideViewedEvent(): ScreenViewEvent {
        Logger.log()
        return ScreenViewEvent.LOCATION_SELECTOR_VIEWED
    }
}
