/*
 * Supplies the spot-map screen's dependencies: the SpotMapFragment it receives is returned
 * unchanged as a Fragment and as a ClassListRenderer, and a fixed screen-view event marks the
 * pick-your-spot view for analytics.
 */
package app.di2

import androidx.fragment.app.Fragment
import analytics.ScreenViewEvent
import app.reserve.ClassListRenderer
import com.caldano.gritty.ui.reserve.SpotMapFragment
import logging.Logger

class SpotMapModule {
    init {
        Logger.log()
    }

    fun provideFragment(spotMapFragment: SpotMapFragment): Fragment {
        Logger.log()
        return spotMapFragment
    }

    fun provideView(spotMapFragment: SpotMapFragment): ClassListRenderer {
        Logger.log()
        return spotMapFragment
    }

    fun provideSpotMapViewedEvent(): ScreenViewEvent {
        Logger.log()
        return ScreenViewEvent.RESERVATION_PICK_YOUR_SPOT_VIEWED
    }
}
