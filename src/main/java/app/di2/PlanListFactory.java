/*
 * Supplies a MessageSource of SelectionState by passing a PaymentRepository to
 * RelayModule.provideBookingInput. get() and the static providePlans share the call, so both
 * reject null.
 */
package app.di2;

import app.chat.MessageSource;
import app.ui.components.PaymentRepository;
import app.ui.components.SelectionState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlanListFactory implements Factory<MessageSource<SelectionState>> {
  private final RelayModule module;

  private final Provider<PaymentRepository> inputProvider;

  public PlanListFactory(RelayModule module, Provider<PaymentRepository> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static MessageSource<SelectionState> providePlans(RelayModule instance,
      PaymentRepository input) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBookingInput(input));
  }

  public static PlanListFactory create(RelayModule module,
      Provider<PaymentRepository> inputProvider) {
    return new PlanListFactory(module, inputProvider);
  }

  @Override
  public MessageSource<SelectionState> get() {
    // The PaymentRepository is requested from its provider every time this runs.
    return providePlans(module, inputProvider.get());
  }
}
