/*
 * Dagger module for the class list. It exposes ClassListFragment as the ScheduleListener and hands
 * out the fragment's lifecycleScope as the CoroutineScope for anything that depends on one.
 */
package app.di2

import androidx.lifecycle.lifecycleScope
import logging.Logger
import app.reserve.ClassListFragment
import app.reserve.ScheduleListener
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class ClassListModule {
    init {
        Logger.log()
    }

    @Provides
    fun bindClassListView(classListFragment: ClassListFragment): ScheduleListener {
        Logger.log()
        return classListFragment
    }

    /**
     * Coroutines launched in this scope are cancelled when the fragment's lifecycle is destroyed,
     * so work injected with it stops along with the fragment.
     */
    @Provides
    fun provideLifecycleScope(classListFragment: ClassListFragment): CoroutineScope {
        Logger.log()
        return classListFragment.lifecycleScope
    }
}
