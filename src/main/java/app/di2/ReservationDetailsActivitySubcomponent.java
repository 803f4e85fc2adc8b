package app.di2;

import com.caldano.gritty.ui.reserve.ReservationDetailsActivity;
import vg.b_2;

/**
 * Parameterized by ReservationDetailsActivity; the nested Builder must use the same type.
 */
public interface ReservationDetailsActivitySubcomponent extends b_2<ReservationDetailsActivity> {
  interface Builder extends b_2.a_2<ReservationDetailsActivity> {
  }
}
