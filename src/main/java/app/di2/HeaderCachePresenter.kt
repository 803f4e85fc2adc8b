/*
 * Hands out one UpcomingReservationsListFragment under two types, Fragment and SettingsStore, and
 * builds a FlagViewModel from a Lifecycle and CoroutineScope that this module takes from elsewhere
 * in the graph.
 */
package app.di2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.reserve.FlagViewModel
import app.reserve.SettingsStore
import app.reserve.UpcomingReservationsListFragment
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/** The upcoming reservations list's bindings: the list is the store of its state machine. */
@Module
class HeaderCachePresenter {
    init {
        Logger.trace()
    }

    @Provides
    fun provideSettingsFragment(fragment: UpcomingReservationsListFragment): Fragment {
        Logger.trace()
        return fragment
    }

    @Provides
    fun provideSettings(fragment: UpcomingReservationsListFragment): SettingsStore {
        Logger.trace()
        return fragment
    }

    /**
     * There is no scope annotation, so each injection point gets its own FlagViewModel.
     */
    @Provides
    fun provideSharedViewModel(lifecycle: Lifecycle, coroutineScope: CoroutineScope): FlagViewModel {
        Logger.trace()
        return FlagViewModel(lifecycle, coroutineScope)
    }
}
