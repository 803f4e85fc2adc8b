/*
 * Injector for GeoCheckInFragment; the nested Builder creates one per fragment instance.
 */
package app.di2;

import app.dialog.GeoCheckInFragment;
import dagger.android.AndroidInjector;

public interface ReservationSubcomponent extends AndroidInjector<GeoCheckInFragment> {
  interface Builder extends AndroidInjector.Factory<GeoCheckInFragment> {}
}
