package app.di2;

import cart.PriceFormatter;

/**
 * Builds the PriceFormatter through createCartRelay from a scope and a lifecycle.
 * ReserveControllerProviderFactory takes this type as its profileProvider input.
 */
public final class ScheduleViewModelProviderFactory implements xg.e_2<PriceFormatter> {
  private final RelayModule module;

  private final gh.a_2<kotlinx.coroutines.p0_2> scope;

  private final gh.a_2<androidx.lifecycle.m_2> lifecycle;

  public ScheduleViewModelProviderFactory(RelayModule module, gh.a_2<kotlinx.coroutines.p0_2> scope,
      gh.a_2<androidx.lifecycle.m_2> lifecycle) {
    this.module = module;
    this.scope = scope;
    this.lifecycle = lifecycle;
  }

  @Override
  public PriceFormatter get() {
    // scope is resolved before lifecycle on each call.
    return provideScheduleViewModel(module, scope.get(), lifecycle.get());
  }

  public static ScheduleViewModelProviderFactory create(RelayModule module,
      gh.a_2<kotlinx.coroutines.p0_2> scope, gh.a_2<androidx.lifecycle.m_2> lifecycle) {
    return new ScheduleViewModelProviderFactory(module, scope, lifecycle);
  }

  public static PriceFormatter provideScheduleViewModel(RelayModule instance,
      kotlinx.coroutines.p0_2 scope, androidx.lifecycle.m_2 lifecycle) {
    return xg.i_2.e(instance.createCartRelay(scope, lifecycle));
  }
}
