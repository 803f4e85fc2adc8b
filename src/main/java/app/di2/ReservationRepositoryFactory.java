package app.di2;

import analytics.ScreenViewEvent;
import xg.e_2;
import xg.i_2;

/**
 * Produces a ScreenViewEvent from ReservationModule alone. No other source is read.
 */
public final class ReservationRepositoryFactory implements e_2<ScreenViewEvent> {
  private final ReservationModule module;

  public ReservationRepositoryFactory(ReservationModule module) {
    this.module = module;
  }

  public static ReservationRepositoryFactory create(ReservationModule module) {
    return new ReservationRepositoryFactory(module);
  }

  public static ScreenViewEvent provideReservationRepository(ReservationModule instance) {
    return i_2.e(instance.provideReservationRepository());
  }

  @Override
  public ScreenViewEvent get() {
    // Needs no source because the module method takes no arguments.
    return provideReservationRepository(module);
  }
}
