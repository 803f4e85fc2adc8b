/*
 * Dagger module that exposes ScheduleActivity both as an AppCompatActivity and as a
 * LayoutResProvider, so dependents can ask for either type and get the activity that was injected.
 */
package app.di2

import androidx.appcompat.app.AppCompatActivity
import logging.Logger
import app.ui.base.LayoutResProvider
import com.caldano.gritty.ui.navigation.ScheduleActivity
import dagger.Module
import dagger.Provides

@Module
class ScheduleActivityModule {
    init {
        Logger.log()
    }

    @Provides
    fun bindActivity(activity: ScheduleActivity): AppCompatActivity {
        Logger.log()
        return activity
    }

    @Provides
    fun bindActivityDelegate(activity: ScheduleActivity): LayoutResProvider {
        Logger.log()
        return activity
    }
}
