package app.di2;

import dagger.android.AndroidInjector;
import app.reserve.ScheduleFilterFragment;

/**
 * Adds no members; AndroidInjector and its Factory are bound to ScheduleFilterFragment.
 */
public interface ScreenSubcomponentB extends AndroidInjector<ScheduleFilterFragment> {
    public interface Factory extends AndroidInjector.Factory<ScheduleFilterFragment> {
    }
}
