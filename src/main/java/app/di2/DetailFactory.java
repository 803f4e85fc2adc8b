/*
 * Supplies a callbacks.DetailState by giving the OrderFlow from its provider to
 * AgreementDrawModule.provideAgreementDrawStateCallback. get() delegates to the static
 * provideDetail, which enforces a non-null result.
 */
package app.di2;

import agreement.OrderFlow;
import callbacks.DetailState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailFactory implements Factory<DetailState> {
  private final AgreementDrawModule module;

  private final Provider<OrderFlow> inputProvider;

  public DetailFactory(AgreementDrawModule module, Provider<OrderFlow> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static DetailState provideDetail(AgreementDrawModule instance, OrderFlow input) {
    // A null from the module surfaces as a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideAgreementDrawStateCallback(input));
  }

  public static DetailFactory create(AgreementDrawModule module,
      Provider<OrderFlow> inputProvider) {
    return new DetailFactory(module, inputProvider);
  }

  @Override
  public DetailState get() {
    // The OrderFlow is resolved at each call, not at construction.
    return provideDetail(module, inputProvider.get());
  }
}
