package app.di2;

import analytics.ScreenViewEvent;
import xg.e_2;
import xg.i_2;

/**
 * Supplies ReservationDetailsModule's viewed ScreenViewEvent. With no providers, each get() simply
 * calls the module again.
 */
public final class SecondaryServiceFactory implements e_2<ScreenViewEvent> {
  private final ReservationDetailsModule module;

  public SecondaryServiceFactory(ReservationDetailsModule module) {
    this.module = module;
  }

  public static SecondaryServiceFactory create(ReservationDetailsModule module) {
    return new SecondaryServiceFactory(module);
  }

  public static ScreenViewEvent provide(ReservationDetailsModule module) {
    return i_2.e(module.provideViewedEvent());
  }

  @Override
  public ScreenViewEvent get() {
    return provide(module);
  }
}
