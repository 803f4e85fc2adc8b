package app.di2;

import app.ui.components.CheckoutRepository;
import app.ui.components.CheckoutViewModel;

import app.chat.Consumer;

/**
 * Yields a Consumer<CheckoutViewModel> from RelayModule.provideCheckoutObservable. Its input is
 * the same CheckoutRepository type that ProvideViewModelFactory produces.
 */
public final class ProvideDetailsFactory implements xg.e_2<Consumer<CheckoutViewModel>> {
  private final RelayModule module;

  private final gh.a_2<CheckoutRepository> repositoryProvider;

  public ProvideDetailsFactory(
      RelayModule module, gh.a_2<CheckoutRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Consumer<CheckoutViewModel> get() {
    return provideDetails(module, repositoryProvider.get());
  }

  public static ProvideDetailsFactory create(
      RelayModule module, gh.a_2<CheckoutRepository> repositoryProvider) {
    return new ProvideDetailsFactory(module, repositoryProvider);
  }

  /**
   * The module result passes through xg.i_2.e.
   */
  public static Consumer<CheckoutViewModel> provideDetails(
      RelayModule instance, CheckoutRepository repository) {
    return xg.i_2.e(instance.provideCheckoutObservable(repository));
  }
}
