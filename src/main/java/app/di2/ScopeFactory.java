package app.di2;

import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Builds a kotlinx.coroutines.p0_2 from an androidx.appcompat.app.c_2 through
 * LifecycleModule.provideCoroutineScope.
 */
public final class ScopeFactory implements e_2<kotlinx.coroutines.p0_2> {
  private final LifecycleModule module;

  private final a_2<androidx.appcompat.app.c_2> provider;

  public ScopeFactory(LifecycleModule module, a_2<androidx.appcompat.app.c_2> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Queries the provider afresh on every call.
   */
  @Override
  public kotlinx.coroutines.p0_2 get() {
    return provideScope(module, provider.get());
  }

  public static ScopeFactory create(LifecycleModule module,
      a_2<androidx.appcompat.app.c_2> provider) {
    return new ScopeFactory(module, provider);
  }

  public static kotlinx.coroutines.p0_2 provideScope(LifecycleModule instance,
      androidx.appcompat.app.c_2 provider) {
    return i_2.e(instance.provideCoroutineScope(provider));
  }
}
