package app.di2;

import app.dialogs.LocationSettingsDialog;
import dagger.android.AndroidInjector;

/**
 * Declares nothing beyond what AndroidInjector gives, typed to LocationSettingsDialog.
 */
public interface ProfileSubcomponent2 extends AndroidInjector<LocationSettingsDialog> {
  public interface Builder extends AndroidInjector.Factory<LocationSettingsDialog> {
  }
}
