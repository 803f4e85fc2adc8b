package app.di2;

import app.ui.tracking.TrackingDelegate;
import app.ui.tracking.TrackingScreen;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a TrackingDelegate by handing a TrackingScreen to NavModule.createReservation.
 */
public final class ReservationFactory implements Factory<TrackingDelegate> {
  private final NavModule module;

  private final Provider<TrackingScreen> reservationProvider;

  public ReservationFactory(NavModule module, Provider<TrackingScreen> reservationProvider) {
    this.module = module;
    this.reservationProvider = reservationProvider;
  }

  @Override
  public TrackingDelegate get() {
    // The TrackingScreen is fetched per call, so each delegate is built from the screen the
    // provider returns at that moment.
    return provideReservation(module, reservationProvider.get());
  }

  public static ReservationFactory create(NavModule module,
      Provider<TrackingScreen> reservationProvider) {
    return new ReservationFactory(module, reservationProvider);
  }

  public static TrackingDelegate provideReservation(NavModule instance, TrackingScreen reservation) {
    return Preconditions.checkNotNullFromProvides(instance.createReservation(reservation));
  }
}
