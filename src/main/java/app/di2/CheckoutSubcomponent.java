/*
 * Injector for UpcomingReservationsListFragment; its nested Builder, an AndroidInjector.Factory,
 * creates it from the fragment instance.
 */
package app.di2;

import app.reserve.UpcomingReservationsListFragment;
import dagger.android.AndroidInjector;

public interface CheckoutSubcomponent extends AndroidInjector<UpcomingReservationsListFragment> {
  interface Builder extends AndroidInjector.Factory<UpcomingReservationsListFragment> {}
}
