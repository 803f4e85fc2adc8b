/*
 * Dagger module for the classes-completed screen. The injected ClassesCompletedFragment is bound
 * both as the Fragment and as the ClassesCompletedView. That view binding is then passed into
 * ClassesCompletedStateMachine as its state callback, together with the scope, the dispatcher and
 * the achievements and location repositories. The module also supplies this screen's view event.
 */
package app.di2

import androidx.fragment.app.Fragment
import analytics.ScreenViewEvent
import app.account.ClassesCompletedFragment
import app.account.ClassesCompletedStateMachine
import app.account.ClassesCompletedView
import logging.Logger
import app.messages.DispatcherProvider
import app.tenant.AchievementsRepository
import app.tenant.LocationRepository
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class ClassesCompletedModule {
    init {
        Logger.log()
    }

    @Provides
    fun bindFragment(classesCompletedFragment: ClassesCompletedFragment): Fragment {
        Logger.log()
        return classesCompletedFragment
    }

    /**
     * The stateCallback parameter is filled by bindView below, so the state machine reports its
     * states to the fragment. Arguments are passed by position, so they must keep the order of the
     * ClassesCompletedStateMachine constructor.
     */
    @Provides
    fun providePresenter(
            coroutineScope: CoroutineScope,
            dispatcher: DispatcherProvider,
            stateCallback: ClassesCompletedView,
            achievementsRepository: AchievementsRepository,
            locationRepository: LocationRepository
    ): ClassesCompletedStateMachine {
        Logger.log()
        return ClassesCompletedStateMachine(coroutineScope, dispatcher, stateCallback, achievementsRepository, locationRepository)
    }

    @Provides
    fun bindView(classesCompletedFragment: ClassesCompletedFragment): ClassesCompletedView {
        Logger.log()
        return classesCompletedFragment
    }

    @Provides
    fun provideViewedEvent(): ScreenViewEvent {
        Logger.log()
        return ScreenViewEvent.HOME_CLASSES_COMPLETED_VIEWED
    }
}
