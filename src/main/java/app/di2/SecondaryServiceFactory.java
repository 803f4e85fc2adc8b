/*
 * Supplies a ScreenViewEvent from ReservationDetailsModule.provideViewedEvent, which takes no
 * arguments. Each get() calls the held module once, and a null return throws a
 * NullPointerException. ApiServiceFactory supplies the same type from a different module.
 */
package app.di2;

import analytics.ScreenViewEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondaryServiceFactory implements Factory<ScreenViewEvent> {
  private final ReservationDetailsModule module;

  public SecondaryServiceFactory(ReservationDetailsModule module) {
    this.module = module;
  }

  public static SecondaryServiceFactory create(ReservationDetailsModule module) {
    return new SecondaryServiceFactory(module);
  }

  public static ScreenViewEvent provide(ReservationDetailsModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideViewedEvent());
  }

  @Override
  public ScreenViewEvent get() {
    return provide(module);
  }
}
