package app.di2;

import app.reserve.ScheduleFilterFragment;

/**
 * Adds no members; vg.b_2 and its Factory are bound to ScheduleFilterFragment.
 */
public interface ScreenSubcomponentB extends vg.b_2<ScheduleFilterFragment> {
    public interface Factory extends vg.b_2.a_2<ScheduleFilterFragment> {
    }
}
