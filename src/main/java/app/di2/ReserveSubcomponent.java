/*
 * Injects members into a ReservationDetailsFragment; the nested Factory builds an injector from
 * each fragment instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;

public interface ReserveSubcomponent extends AndroidInjector<ReservationDetailsFragment> {
  public interface Factory extends AndroidInjector.Factory<ReservationDetailsFragment> {
  }
}
