package app.di2;

import app.reserve.UpcomingReservationsListFragment;
import vg.b_2;

/**
 * Keep both type arguments on UpcomingReservationsListFragment so they stay in step.
 */
public interface CheckoutSubcomponent extends b_2<UpcomingReservationsListFragment> {
  interface Builder extends b_2.a_2<UpcomingReservationsListFragment> {}
}
