/*
 * Supplies a StateListener of TrackingInformationState, built by
 * TrackingInformationModule.provideTrackingCallback from the TrackingInformationDialogFragment
 * that reservationProvider returns. The dialog is fetched on every get(), so the module sees
 * whichever dialog instance the provider gives at that time. A null listener from the module
 * becomes a NullPointerException, and the static provideReservation skips the provider step.
 */
package app.di2;

import app.chat.StateListener;
import app.ui.tracking.TrackingInformationState;
import app.ui.tracking.TrackingInformationDialogFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReservationFactory implements Factory<StateListener<TrackingInformationState>> {
  private final TrackingInformationModule module;

  private final Provider<TrackingInformationDialogFragment> reservationProvider;

  public ReservationFactory(TrackingInformationModule module, Provider<TrackingInformationDialogFragment> reservationProvider) {
    this.module = module;
    this.reservationProvider = reservationProvider;
  }

  @Override
  public StateListener<TrackingInformationState> get() {
    return provideReservation(module, reservationProvider.get());
  }

  public static ReservationFactory create(TrackingInformationModule module,
      Provider<TrackingInformationDialogFragment> reservationProvider) {
    return new ReservationFactory(module, reservationProvider);
  }

  public static StateListener<TrackingInformationState> provideReservation(TrackingInformationModule instance, TrackingInformationDialogFragment reservation) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingCallback(reservation));
  }
}
