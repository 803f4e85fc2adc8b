/*
 * Publishes the ProfileState fragment both as a Fragment and as the StateCallback, so a consumer
 * asking for StateCallback talks to that fragment.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.profile.ProfileState
import app.state.StateCallback
import dagger.Module
import dagger.Provides
import logging.Logger

@Module
class FragmentStateModule {

    init {
        Logger.trace()
    }

    @Provides
    fun provideStateFragment(fragment: ProfileState): Fragment {
        Logger.trace()
        return fragment
    }

    @Provides
    fun provideStateCallback(fragment: ProfileState): StateCallback {
        Logger.trace()
        return fragment
    }
}
