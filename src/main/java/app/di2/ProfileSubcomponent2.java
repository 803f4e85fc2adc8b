package app.di2;

import app.dialogs.LocationSettingsDialog;
import vg.b_2;

/**
 * Declares nothing beyond what b_2 gives, typed to LocationSettingsDialog.
 */
public interface ProfileSubcomponent2 extends b_2<LocationSettingsDialog> {
  public interface Builder extends b_2.a_2<LocationSettingsDialog> {
  }
}
