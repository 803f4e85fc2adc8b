/*
 * Dagger module for the home screen. It binds HomeFragment as both Fragment and HomeStateCallback,
 * and builds a FlagViewModel from the Lifecycle and CoroutineScope that the component supplies.
 */
package app.di2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.home.HomeFragment
import app.home.HomeStateCallback
import logging.Logger
import app.reserve.FlagViewModel
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class HomeModule {
    init {
        Logger.log()
    }

    @Provides
    fun bindFragment(homeFragment: HomeFragment): Fragment {
        Logger.log()
        return homeFragment
    }

    @Provides
    fun bindHomeView(homeFragment: HomeFragment): HomeStateCallback {
        Logger.log()
        return homeFragment
    }

    /**
     * Each call constructs a new FlagViewModel, tied to whichever Lifecycle and CoroutineScope are
     * injected into this method.
     */
    @Provides
    fun provideLifecycleBoundScope(lifecycle: Lifecycle, coroutineScope: CoroutineScope): FlagViewModel {
        Logger.log()
        return FlagViewModel(lifecycle, coroutineScope)
    }
}
