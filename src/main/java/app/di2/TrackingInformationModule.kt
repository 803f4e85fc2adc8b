/*
 * Binds one injected TrackingInformationDialogFragment as both a
 * StateListener<TrackingInformationState> and the generic Fragment, so state updates sent to that
 * listener reach the same fragment instance the screen uses.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.ui.tracking.TrackingInformationDialogFragment
import app.ui.tracking.TrackingInformationState
import app.chat.StateListener
import logging.Logger
import dagger.Module
import dagger.Provides

@Module(includes = [])
class TrackingInformationModule {
    init {
        Logger.logProvided()
    }

    @Provides
    fun provideTrackingCallback(trackingInformationDialogFragment: TrackingInformationDialogFragment): StateListener<TrackingInformationState> {
        Logger.logProvided()
        return trackingInformationDialogFragment
    }

    @Provides
    fun provideFragment(trackingInformationDialogFragment: TrackingInformationDialogFragment): Fragment {
        Logger.logProvided()
        return trackingInformationDialogFragment
    }
}
