package app.di2;

import dagger.android.AndroidInjector;
import com.caldano.gritty.ui.launcher.MandatoryAppVersionActivity;

/**
 * Adds no members; AndroidInjector and its Factory are bound to MandatoryAppVersionActivity.
 */
public interface MandatoryAppVersionSubcomponent extends AndroidInjector<MandatoryAppVersionActivity> {
    public interface Factory extends AndroidInjector.Factory<MandatoryAppVersionActivity> {
    }
}
