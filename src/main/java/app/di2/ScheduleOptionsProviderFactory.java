/*
 * Supplies a Consumer<SelectionState> by passing a PaymentRepository to
 * RelayModule.provideBookingObservable. get() resolves the repository when called and delegates to
 * the static provideScheduleOptions. The PaymentRepository input is the type
 * SessionOptionsProviderFactory builds from a CoroutineScope and a Lifecycle.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.chat.Consumer;
import app.ui.components.PaymentRepository;
import app.ui.components.SelectionState;

public final class ScheduleOptionsProviderFactory implements Factory<Consumer<SelectionState>> {
  private final RelayModule module;

  private final Provider<PaymentRepository> optionsProvider;

  public ScheduleOptionsProviderFactory(RelayModule module,
      Provider<PaymentRepository> optionsProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public Consumer<SelectionState> get() {
    return provideScheduleOptions(module, optionsProvider.get());
  }

  public static ScheduleOptionsProviderFactory create(RelayModule module,
      Provider<PaymentRepository> optionsProvider) {
    return new ScheduleOptionsProviderFactory(module, optionsProvider);
  }

  public static Consumer<SelectionState> provideScheduleOptions(RelayModule instance,
      PaymentRepository optionsProvider) {
    // A null consumer from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBookingObservable(optionsProvider));
  }
}
