/*
 * Supplies a ReserveListener by passing the ReservationDetailsFragment from reserveProvider to
 * ReservationDetailsModule.bindView. Each get() fetches the fragment and calls the module again,
 * and nothing is kept between calls.
 */
package app.di2;

import app.reserve.ReserveListener;
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReserveViewModelFactory implements Factory<ReserveListener> {
  private final ReservationDetailsModule module;

  private final Provider<ReservationDetailsFragment> reserveProvider;

  public ReserveViewModelFactory(ReservationDetailsModule module,
      Provider<ReservationDetailsFragment> reserveProvider) {
    this.module = module;
    this.reserveProvider = reserveProvider;
  }

  public static ReserveViewModelFactory create(ReservationDetailsModule module,
      Provider<ReservationDetailsFragment> reserveProvider) {
    return new ReserveViewModelFactory(module, reserveProvider);
  }

  public static ReserveListener provide(ReservationDetailsModule module,
      ReservationDetailsFragment reserve) {
    // The module method here is bindView, yet the same check applies: a null result throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindView(reserve));
  }

  @Override
  public ReserveListener get() {
    return provide(module, reserveProvider.get());
  }
}
