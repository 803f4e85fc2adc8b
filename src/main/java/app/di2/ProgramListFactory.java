/*
 * Supplies a MessageSource of PriceFormatter.Output.PriceItem by passing a PriceFormatter to
 * RelayModule.provideCartInput. get() routes through the static provideProgramList, so both paths
 * apply the same null check.
 */
package app.di2;

import app.chat.MessageSource;
import pricing.PriceFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProgramListFactory implements Factory<MessageSource<PriceFormatter.Output.PriceItem>> {
  private final RelayModule module;

  private final Provider<PriceFormatter> inputProvider;

  public ProgramListFactory(RelayModule module, Provider<PriceFormatter> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static MessageSource<PriceFormatter.Output.PriceItem> provideProgramList(
      RelayModule instance, PriceFormatter input) {
    // A null return from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCartInput(input));
  }

  public static ProgramListFactory create(RelayModule module,
      Provider<PriceFormatter> inputProvider) {
    return new ProgramListFactory(module, inputProvider);
  }

  @Override
  public MessageSource<PriceFormatter.Output.PriceItem> get() {
    // The PriceFormatter is resolved from its provider each time get() runs.
    return provideProgramList(module, inputProvider.get());
  }
}
