package app.di2;

import dagger.android.AndroidInjector;
import app.reserve.ScheduleFragment;

/**
 * Adds no members; AndroidInjector and its Factory are bound to ScheduleFragment.
 */
public interface RepositorySubcomponent extends AndroidInjector<ScheduleFragment> {
    public interface Factory extends AndroidInjector.Factory<ScheduleFragment> {
    }
}
