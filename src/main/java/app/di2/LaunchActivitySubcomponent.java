package app.di2;

import dagger.android.AndroidInjector;
import com.caldano.gritty.ui.launcher.LaunchActivity;

/**
 * Declares nothing itself; all members come from AndroidInjector for LaunchActivity.
 */
public interface LaunchActivitySubcomponent extends AndroidInjector<LaunchActivity> {
    public interface Factory extends AndroidInjector.Factory<LaunchActivity> {
    }
}
