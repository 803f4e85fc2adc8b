/*
 * Dagger module for the reservation details screen. ReservationDetailsFragment is bound both as
 * the Fragment and as the ReserveListener. A FlagViewModel is built from the injected Lifecycle
 * and CoroutineScope, and RESERVATION_DETAILS_VIEWED is supplied as the screen-view event.
 */
package app.di2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import analytics.ScreenViewEvent
import logging.Logger
import app.reserve.FlagViewModel
import app.reserve.ReserveListener
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class ReservationDetailsModule {
    init {
        Logger.log()
    }

    @Provides
    fun bindFragment(reservationDetailsFragment: ReservationDetailsFragment): Fragment {
        Logger.log()
        return reservationDetailsFragment
    }

    /**
     * This is the same construction as in the home and schedule modules: each call returns a new
     * FlagViewModel built from the injected Lifecycle and scope.
     */
    @Provides
    fun provideLifecycleBoundScope(lifecycle: Lifecycle, coroutineScope: CoroutineScope): FlagViewModel {
        Logger.log()
        return FlagViewModel(lifecycle, coroutineScope)
    }

    @Provides
    fun bindView(reservationDetailsFragment: ReservationDetailsFragment): ReserveListener {
        Logger.log()
        return reservationDetailsFragment
    }

    @Provides
    fun provideViewedEvent(): ScreenViewEvent {
        Logger.log()
        return ScreenViewEvent.RESERVATION_DETAILS_VIEWED
    }
}
