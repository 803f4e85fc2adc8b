package app.di2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.account.AccountState
import app.account.ResultCallback
import app.reserve.FlagViewModel
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * The personal information screen as a fragment and as the ResultCallback of its results.
 */
class ScreenModule2 {
    init {
        Logger.trace()
    }

    fun provideFragment(state: AccountState): Fragment {
        Logger.trace()
        return state
    }

    fun createSchedule(state: AccountState): ResultCallback {
        Logger.trace()
        return state
    }

    /** A flag relay bound to the screen's lifecycle. */
    fun createViewModel(lifecycle: Lifecycle, coroutineScope: CoroutineScope): FlagViewModel {
        Logger.trace()
        return FlagViewModel(lifecycle, coroutineScope)
    }
}
