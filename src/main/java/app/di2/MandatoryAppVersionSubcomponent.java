package app.di2;

import com.caldano.gritty.ui.launcher.MandatoryAppVersionActivity;

/**
 * Adds no members; vg.b_2 and its Factory are bound to MandatoryAppVersionActivity.
 */
public interface MandatoryAppVersionSubcomponent extends vg.b_2<MandatoryAppVersionActivity> {
    public interface Factory extends vg.b_2.a_2<MandatoryAppVersionActivity> {
    }
}
