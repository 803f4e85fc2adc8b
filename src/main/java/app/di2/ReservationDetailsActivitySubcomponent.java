/*
 * Declares the member injector for ReservationDetailsActivity, obtained through the nested
 * Builder, an AndroidInjector.Factory.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.ReservationDetailsActivity;
import dagger.android.AndroidInjector;

public interface ReservationDetailsActivitySubcomponent extends AndroidInjector<ReservationDetailsActivity> {
  interface Builder extends AndroidInjector.Factory<ReservationDetailsActivity> {
  }
}
