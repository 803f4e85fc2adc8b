/*
 * Produces a DateStateMachine from RelayModule.createWaitlistRelay given a CoroutineScope and a
 * Lifecycle. get() resolves both when called and delegates to the static
 * provideReservationViewModel, so each call creates through the module again.
 * ScheduleViewModelProviderFactory, SessionOptionsProviderFactory and SessionProviderFactory2 take
 * the same two inputs but call different RelayModule methods.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import app.reserve.DateStateMachine;

public final class ReservationViewModelProviderFactory implements Factory<DateStateMachine> {
  private final RelayModule module;

  private final Provider<CoroutineScope> scope;

  private final Provider<Lifecycle> lifecycle;

  public ReservationViewModelProviderFactory(RelayModule module, Provider<CoroutineScope> scope,
      Provider<Lifecycle> lifecycle) {
    this.module = module;
    this.scope = scope;
    this.lifecycle = lifecycle;
  }

  @Override
  public DateStateMachine get() {
    return provideReservationViewModel(module, scope.get(), lifecycle.get());
  }

  public static ReservationViewModelProviderFactory create(RelayModule module,
      Provider<CoroutineScope> scope, Provider<Lifecycle> lifecycle) {
    return new ReservationViewModelProviderFactory(module, scope, lifecycle);
  }

  public static DateStateMachine provideReservationViewModel(RelayModule instance,
      CoroutineScope scope, Lifecycle lifecycle) {
    // Scope comes before lifecycle; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createWaitlistRelay(scope, lifecycle));
  }
}
