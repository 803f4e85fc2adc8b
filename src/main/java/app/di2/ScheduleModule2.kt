/*
 * Dagger module for the schedule screen. It binds ScheduleFragment as both Fragment and
 * ScheduleView, builds a FlagViewModel from the injected Lifecycle and CoroutineScope, and
 * supplies SCHEDULE_PAGE_VIEWED as the screen-view event.
 */
package app.di2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import analytics.ScreenViewEvent
import logging.Logger
import app.reserve.FlagViewModel
import app.reserve.ScheduleFragment
import app.reserve.ScheduleView
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class ScheduleModule2 {

    init {
        Logger.log()
    }

    /**
     * A new FlagViewModel is constructed on each call. This module does not provide the Lifecycle
     * or the scope, so they come in from the component that uses it.
     */
    @Provides
    fun provideLifecycleBoundScope(lifecycle: Lifecycle, coroutineScope: CoroutineScope): FlagViewModel {
        Logger.log()
        return FlagViewModel(lifecycle, coroutineScope)
    }

    @Provides
    fun bindFragment(scheduleFragment: ScheduleFragment): Fragment {
        Logger.log()
        return scheduleFragment
    }

    @Provides
    fun bindScheduleView(scheduleFragment: ScheduleFragment): ScheduleView {
        Logger.log()
        return scheduleFragment
    }

    @Provides
    fun provideViewedEvent(): ScreenViewEvent {
        Logger.log()
        return ScreenViewEvent.SCHEDULE_PAGE_VIEWED
    }
}
