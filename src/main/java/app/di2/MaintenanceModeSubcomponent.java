package app.di2;

import dagger.android.AndroidInjector;
import com.caldano.gritty.MaintenanceModeActivity;

/**
 * Adds no members; AndroidInjector and its Factory are bound to MaintenanceModeActivity.
 */
public interface MaintenanceModeSubcomponent extends AndroidInjector<MaintenanceModeActivity> {
    public interface Factory extends AndroidInjector.Factory<MaintenanceModeActivity> {
    }
}
