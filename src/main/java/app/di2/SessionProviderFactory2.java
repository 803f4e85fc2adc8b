package app.di2;

import app.ui.components.AdvertisementInput;

/**
 * Builds AdvertisementInput through RelayModule.createAdvertisementRelay. This class keeps no
 * result, so each get() asks the module again.
 */
public final class SessionProviderFactory2 implements xg.e_2<AdvertisementInput> {
  private final RelayModule module;

  private final gh.a_2<kotlinx.coroutines.p0_2> scope;

  private final gh.a_2<androidx.lifecycle.m_2> lifecycle;

  public SessionProviderFactory2(RelayModule module, gh.a_2<kotlinx.coroutines.p0_2> scope,
      gh.a_2<androidx.lifecycle.m_2> lifecycle) {
    this.module = module;
    this.scope = scope;
    this.lifecycle = lifecycle;
  }

  @Override
  public AdvertisementInput get() {
    // Resolves scope before lifecycle on every call.
    return provideSession(module, scope.get(), lifecycle.get());
  }

  public static AdvertisementInput provideSession(RelayModule instance,
      kotlinx.coroutines.p0_2 scope, androidx.lifecycle.m_2 lifecycle) {
    return xg.i_2.e(instance.createAdvertisementRelay(scope, lifecycle));
  }

  /**
   * Only stores the providers. Nothing is resolved until get().
   */
  public static SessionProviderFactory2 create(RelayModule module,
      gh.a_2<kotlinx.coroutines.p0_2> scope, gh.a_2<androidx.lifecycle.m_2> lifecycle) {
    return new SessionProviderFactory2(module, scope, lifecycle);
  }
}
