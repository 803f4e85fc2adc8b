package app.di2;

import androidx.lifecycle.m_2;

import app.reserve.FlagViewModel;
import gh.a_2;
import kotlinx.coroutines.p0_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a FlagViewModel through HeaderCachePresenter.provideSharedViewModel, given an m_2 and a
 * p0_2.
 */
public final class SharedViewModelFactory2 implements e_2<FlagViewModel> {
  private final HeaderCachePresenter module;

  private final a_2<m_2> lifecycleProvider;

  private final a_2<p0_2> scopeProvider;

  /**
   * Only stores the two sources and reads neither of them, so nothing is resolved until get().
   */
  public SharedViewModelFactory2(HeaderCachePresenter module,
      a_2<m_2> lifecycleProvider, a_2<p0_2> scopeProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static SharedViewModelFactory2 create(HeaderCachePresenter module,
      a_2<m_2> lifecycleProvider, a_2<p0_2> scopeProvider) {
    return new SharedViewModelFactory2(module, lifecycleProvider, scopeProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through i_2.e.
   */
  public static FlagViewModel provideSharedViewModel(HeaderCachePresenter instance,
      m_2 lifecycle, p0_2 scope) {
    return i_2.e(instance.provideSharedViewModel(lifecycle, scope));
  }

  @Override
  public FlagViewModel get() {
    // Reads lifecycle before scope, on every call, and caches nothing.
    return provideSharedViewModel(module, lifecycleProvider.get(), scopeProvider.get());
  }
}
