package app.di2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * The lifecycle and coroutine scope of a fragment, for the bindings that live as long as the
 * fragment rather than its activity.
 */
@Module
class FragmentModule {
    init {
        Logger.logModule()
    }

    @Provides
    fun provideLifecycleOwner(fragment: Fragment): Lifecycle {
        Logger.logProvided()
        return fragment.lifecycle
    }

    /** Cancelled when the fragment is destroyed. */
    @Provides
    fun provideCoroutineScope(fragment: Fragment): CoroutineScope {
        Logger.logProvided()
        return fragment.lifecycleScope
    }
}
