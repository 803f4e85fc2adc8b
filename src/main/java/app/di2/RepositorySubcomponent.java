package app.di2;

import app.reserve.ScheduleFragment;

/**
 * Adds no members; vg.b_2 and its Factory are bound to ScheduleFragment.
 */
public interface RepositorySubcomponent extends vg.b_2<ScheduleFragment> {
    public interface Factory extends vg.b_2.a_2<ScheduleFragment> {
    }
}
