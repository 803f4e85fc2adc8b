package app.di2;

import com.caldano.gritty.ui.launcher.LaunchActivity;

/**
 * Declares nothing itself; all members come from vg.b_2 for LaunchActivity.
 */
public interface LaunchActivitySubcomponent extends vg.b_2<LaunchActivity> {
    public interface Factory extends vg.b_2.a_2<LaunchActivity> {
    }
}
