/*
 * Supplies a ScreenViewEvent from ReservationModule with no inputs, so the factory holds only the
 * module. ViewEventLoggerFactory2 takes a ScreenViewEvent as its first input.
 */
package app.di2;

import analytics.ScreenViewEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReservationRepositoryFactory implements Factory<ScreenViewEvent> {
  private final ReservationModule module;

  public ReservationRepositoryFactory(ReservationModule module) {
    this.module = module;
  }

  public static ReservationRepositoryFactory create(ReservationModule module) {
    return new ReservationRepositoryFactory(module);
  }

  public static ScreenViewEvent provideReservationRepository(ReservationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideReservationRepository());
  }

  /**
   * Calls the module on every call, and a null result throws NullPointerException.
   */
  @Override
  public ScreenViewEvent get() {
    return provideReservationRepository(module);
  }
}
