package app.di2;

import com.caldano.gritty.MaintenanceModeActivity;

/**
 * Adds no members; vg.b_2 and its Factory are bound to MaintenanceModeActivity.
 */
public interface MaintenanceModeSubcomponent extends vg.b_2<MaintenanceModeActivity> {
    public interface Factory extends vg.b_2.a_2<MaintenanceModeActivity> {
    }
}
