/*
 * Supplies a ScreenViewEvent from LocationSelectorModule.provideViewedEvent, which takes no
 * inputs, so the factory holds only the module. Each get() calls the module again rather than
 * reusing an earlier event.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics.ScreenViewEvent;

public final class ReservationNavigatorProviderFactory implements Factory<ScreenViewEvent> {
  private final LocationSelectorModule module;

  public ReservationNavigatorProviderFactory(LocationSelectorModule module) {
    this.module = module;
  }

  @Override
  public ScreenViewEvent get() {
    return provideReservationNavigator(module);
  }

  public static ReservationNavigatorProviderFactory create(LocationSelectorModule module) {
    return new ReservationNavigatorProviderFactory(module);
  }

  public static ScreenViewEvent provideReservationNavigator(LocationSelectorModule instance) {
    // A null from provideViewedEvent throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideViewedEvent());
  }
}
