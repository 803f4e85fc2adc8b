package app.di2;

import app.reserve.ReserveListener;
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a ReserveListener bound by ReservationDetailsModule to a ReservationDetailsFragment.
 * The fragment is read from reserveProvider each time get() runs, and nothing is cached here.
 */
public final class ReserveViewModelFactory implements e_2<ReserveListener> {
  private final ReservationDetailsModule module;

  private final a_2<ReservationDetailsFragment> reserveProvider;

  public ReserveViewModelFactory(ReservationDetailsModule module,
      a_2<ReservationDetailsFragment> reserveProvider) {
    this.module = module;
    this.reserveProvider = reserveProvider;
  }

  public static ReserveViewModelFactory create(ReservationDetailsModule module,
      a_2<ReservationDetailsFragment> reserveProvider) {
    return new ReserveViewModelFactory(module, reserveProvider);
  }

  public static ReserveListener provide(ReservationDetailsModule module,
      ReservationDetailsFragment reserve) {
    return i_2.e(module.bindView(reserve));
  }

  @Override
  public ReserveListener get() {
    return provide(module, reserveProvider.get());
  }
}
