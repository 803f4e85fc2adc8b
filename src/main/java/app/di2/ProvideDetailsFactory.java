/*
 * Produces a Consumer<CheckoutViewModel> by passing a CheckoutRepository, taken from its provider
 * on each get(), to RelayModule.provideCheckoutObservable.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.ui.components.CheckoutRepository;
import app.ui.components.CheckoutViewModel;

import app.chat.Consumer;

public final class ProvideDetailsFactory implements Factory<Consumer<CheckoutViewModel>> {
  private final RelayModule module;

  /**
   * Read again at every get(), so each consumer is built around whatever repository the provider
   * returns at that moment.
   */
  private final Provider<CheckoutRepository> repositoryProvider;

  public ProvideDetailsFactory(
      RelayModule module, Provider<CheckoutRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Consumer<CheckoutViewModel> get() {
    return provideDetails(module, repositoryProvider.get());
  }

  public static ProvideDetailsFactory create(
      RelayModule module, Provider<CheckoutRepository> repositoryProvider) {
    return new ProvideDetailsFactory(module, repositoryProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides.
   */
  public static Consumer<CheckoutViewModel> provideDetails(
      RelayModule instance, CheckoutRepository repository) {
    // A null result from provideCheckoutObservable raises NullPointerException here instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutObservable(repository));
  }
}
