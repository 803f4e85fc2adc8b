package app.di2;

import app.dialog.GeoCheckInFragment;
import vg.b_2;

/**
 * The Builder must stay typed to GeoCheckInFragment like its interface.
 */
public interface ReservationSubcomponent extends b_2<GeoCheckInFragment> {
  interface Builder extends b_2.a_2<GeoCheckInFragment> {}
}
