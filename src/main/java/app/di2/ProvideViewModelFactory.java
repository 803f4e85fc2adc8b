package app.di2;

import app.ui.components.CheckoutRepository;

/**
 * Produces a CheckoutRepository via RelayModule.createCheckoutRelay. Both providers are resolved
 * on each get() call.
 */
public final class ProvideViewModelFactory implements xg.e_2<CheckoutRepository> {
  private final RelayModule module;

  private final gh.a_2<kotlinx.coroutines.p0_2> coroutineScopeProvider;

  private final gh.a_2<androidx.lifecycle.m_2> lifecycleProvider;

  public ProvideViewModelFactory(
      RelayModule module,
      gh.a_2<kotlinx.coroutines.p0_2> coroutineScopeProvider,
      gh.a_2<androidx.lifecycle.m_2> lifecycleProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public CheckoutRepository get() {
    return provideViewModel(module, coroutineScopeProvider.get(), lifecycleProvider.get());
  }

  public static ProvideViewModelFactory create(
      RelayModule module,
      gh.a_2<kotlinx.coroutines.p0_2> coroutineScopeProvider,
      gh.a_2<androidx.lifecycle.m_2> lifecycleProvider) {
    return new ProvideViewModelFactory(module, coroutineScopeProvider, lifecycleProvider);
  }

  /**
   * Scope comes before lifecycle here, the reverse of ProvideViewModelBFactory. Keep the
   * positional order when editing either.
   */
  public static CheckoutRepository provideViewModel(
      RelayModule instance, kotlinx.coroutines.p0_2 coroutineScope, androidx.lifecycle.m_2 lifecycle) {
    return xg.i_2.e(instance.createCheckoutRelay(coroutineScope, lifecycle));
  }
}
