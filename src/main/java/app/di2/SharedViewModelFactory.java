package app.di2;

import app.reserve.FlagViewModel;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a FlagViewModel from ReserveConfirmationModule2, built from a lifecycle value and a
 * scope value.
 */
public final class SharedViewModelFactory implements e_2<FlagViewModel> {
  private final ReserveConfirmationModule2 module;

  private final a_2<androidx.lifecycle.m_2> lifecycleProvider;

  private final a_2<kotlinx.coroutines.p0_2> scopeProvider;

  public SharedViewModelFactory(ReserveConfirmationModule2 module,
      a_2<androidx.lifecycle.m_2> lifecycleProvider, a_2<kotlinx.coroutines.p0_2> scopeProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Both providers are queried on every call, lifecycle first.
   */
  @Override
  public FlagViewModel get() {
    return provideStateHolder(module, lifecycleProvider.get(), scopeProvider.get());
  }

  public static SharedViewModelFactory create(ReserveConfirmationModule2 module,
      a_2<androidx.lifecycle.m_2> lifecycleProvider, a_2<kotlinx.coroutines.p0_2> scopeProvider) {
    return new SharedViewModelFactory(module, lifecycleProvider, scopeProvider);
  }

  /**
   * The result comes from provideLifecycleObserver, not from a method named for view models.
   * Arguments are lifecycle then scope.
   */
  public static FlagViewModel provideStateHolder(ReserveConfirmationModule2 instance,
      androidx.lifecycle.m_2 lifecycle, kotlinx.coroutines.p0_2 scope) {
    return i_2.e(instance.provideLifecycleObserver(lifecycle, scope));
  }
}
