package app.di2;

import app.chat.Consumer;
import app.ui.components.PaymentRepository;
import app.ui.components.SelectionState;

/**
 * Turns a PaymentRepository, the type SessionOptionsProviderFactory produces, into a
 * Consumer<SelectionState> through provideBookingObservable. Nothing is cached.
 */
public final class ScheduleOptionsProviderFactory implements xg.e_2<Consumer<SelectionState>> {
  private final RelayModule module;

  private final gh.a_2<PaymentRepository> optionsProvider;

  public ScheduleOptionsProviderFactory(RelayModule module,
      gh.a_2<PaymentRepository> optionsProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public Consumer<SelectionState> get() {
    return provideScheduleOptions(module, optionsProvider.get());
  }

  public static ScheduleOptionsProviderFactory create(RelayModule module,
      gh.a_2<PaymentRepository> optionsProvider) {
    return new ScheduleOptionsProviderFactory(module, optionsProvider);
  }

  public static Consumer<SelectionState> provideScheduleOptions(RelayModule instance,
      PaymentRepository optionsProvider) {
    return xg.i_2.e(instance.provideBookingObservable(optionsProvider));
  }
}
