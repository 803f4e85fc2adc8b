package app.di2;

import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;

/**
 * Keyed to ReservationDetailsFragment. The nested Factory must carry the same type argument.
 */
public interface ReserveSubcomponent extends vg.b_2<ReservationDetailsFragment> {
  public interface Factory extends vg.b_2.a_2<ReservationDetailsFragment> {
  }
}
