/*
 * Declares a dagger.android member injector for LocationCheckinDialog, with its nested factory for
 * each instance.
 */
package app.di2;

import app.dialogs.LocationCheckinDialog;
import dagger.android.AndroidInjector;

public interface ReserveSubcomponentBuilder extends AndroidInjector<LocationCheckinDialog> {
  interface Builder extends AndroidInjector.Factory<LocationCheckinDialog> {}
}
