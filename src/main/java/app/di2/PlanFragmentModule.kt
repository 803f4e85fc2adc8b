/*
 * Publishes the MaState fragment as both a Fragment and an MaItem, so a consumer asking for the
 * MaItem callback receives that fragment.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.plans.MaItem
import app.plans.MaState
import dagger.Module
import dagger.Provides
import logging.Logger

@Module
class PlanFragmentModule {
    init {
        Logger.trace()
    }

    @Provides
    fun providePlanFragment(fragment: MaState): Fragment {
        Logger.trace()
        return fragment
    }

    @Provides
    fun providePlanStateCallback(fragment: MaState): MaItem {
        Logger.trace()
        return fragment
    }
}
