/*
 * Produces a PaymentRepository from RelayModule.createBookingRelay given a CoroutineScope and a
 * Lifecycle. get() resolves both when called and delegates to the static provideSessionOptions, so
 * nothing is reused between calls. The result is the input that ScheduleOptionsProviderFactory
 * turns into a Consumer<SelectionState>.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import app.ui.components.PaymentRepository;

public final class SessionOptionsProviderFactory implements Factory<PaymentRepository> {
  private final RelayModule module;

  private final Provider<CoroutineScope> scope;

  private final Provider<Lifecycle> lifecycle;

  public SessionOptionsProviderFactory(RelayModule module, Provider<CoroutineScope> scope,
      Provider<Lifecycle> lifecycle) {
    this.module = module;
    this.scope = scope;
    this.lifecycle = lifecycle;
  }

  @Override
  public PaymentRepository get() {
    return provideSessionOptions(module, scope.get(), lifecycle.get());
  }

  public static SessionOptionsProviderFactory create(RelayModule module,
      Provider<CoroutineScope> scope, Provider<Lifecycle> lifecycle) {
    return new SessionOptionsProviderFactory(module, scope, lifecycle);
  }

  public static PaymentRepository provideSessionOptions(RelayModule instance,
      CoroutineScope scope, Lifecycle lifecycle) {
    // A null from createBookingRelay throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createBookingRelay(scope, lifecycle));
  }
}
