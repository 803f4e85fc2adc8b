/*
 * Exposes ReserveFragment twice, as a plain Fragment and as the Coordinator, so code that asks for
 * either type receives the fragment.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.reserve.Coordinator
import app.reserve.ReserveFragment
import dagger.Module
import dagger.Provides
import logging.Logger

@Module
class ClassHistoryModule {
    init {
        Logger.trace()
    }

    @Provides
    fun provideClassHistoryFragment(classHistoryListFragment: ReserveFragment): Fragment {
        Logger.trace()
        return classHistoryListFragment
    }

    @Provides
    fun provideClassHistoryStateCallback(classHistoryListFragment: ReserveFragment): Coordinator {
        return classHistoryListFragment // Fragment is itself the callback
    }
}
