package app.di2;

import app.reserve.FlagViewModel;

/**
 * Yields a FlagViewModel from ReservationDetailsModule.provideLifecycleBoundScope. Both providers
 * are read on each get().
 */
public final class ProvideViewModelBFactory implements xg.e_2<FlagViewModel> {
  private final ReservationDetailsModule module;

  private final gh.a_2<androidx.lifecycle.m_2> lifecycleProvider;

  private final gh.a_2<kotlinx.coroutines.p0_2> coroutineScopeProvider;

  public ProvideViewModelBFactory(
      ReservationDetailsModule module,
      gh.a_2<androidx.lifecycle.m_2> lifecycleProvider,
      gh.a_2<kotlinx.coroutines.p0_2> coroutineScopeProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public FlagViewModel get() {
    return provideViewModelB(module, lifecycleProvider.get(), coroutineScopeProvider.get());
  }

  public static ProvideViewModelBFactory create(
      ReservationDetailsModule module,
      gh.a_2<androidx.lifecycle.m_2> lifecycleProvider,
      gh.a_2<kotlinx.coroutines.p0_2> coroutineScopeProvider) {
    return new ProvideViewModelBFactory(module, lifecycleProvider, coroutineScopeProvider);
  }

  /**
   * Lifecycle comes before scope here, the reverse of ProvideViewModelFactory. Keep the positional
   * order when editing either.
   */
  public static FlagViewModel provideViewModelB(
      ReservationDetailsModule instance, androidx.lifecycle.m_2 lifecycle, kotlinx.coroutines.p0_2 coroutineScope) {
    return xg.i_2.e(instance.provideLifecycleBoundScope(lifecycle, coroutineScope));
  }
}
