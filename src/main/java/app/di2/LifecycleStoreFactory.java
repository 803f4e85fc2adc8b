package app.di2;

import androidx.lifecycle.m_2;
import app.dialogs.SelectionPresenter;
import gh.Provider;
import kotlinx.coroutines.CoroutineScope;
import xg.Factory;
import xg.Preconditions;

/**
 * Produces a SelectionPresenter through RelayModule.createFilterRelay from a CoroutineScope and an
 * m_2 value.
 */
public final class LifecycleStoreFactory implements Factory<SelectionPresenter> {
  private final RelayModule module;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<m_2> lifecycleProvider;

  public LifecycleStoreFactory(RelayModule module, Provider<CoroutineScope> scopeProvider,
      Provider<m_2> lifecycleProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public SelectionPresenter get() {
    // The scope is resolved before the m_2 value, following left-to-right argument evaluation.
    // Both are fetched on every call; the factory keeps neither.
    return provideStore(module, scopeProvider.get(), lifecycleProvider.get());
  }

  public static LifecycleStoreFactory create(RelayModule module,
      Provider<CoroutineScope> scopeProvider, Provider<m_2> lifecycleProvider) {
    return new LifecycleStoreFactory(module, scopeProvider, lifecycleProvider);
  }

  public static SelectionPresenter provideStore(RelayModule instance, CoroutineScope scope,
      m_2 lifecycle) {
    return Preconditions.e(instance.createFilterRelay(scope, lifecycle));
  }
}
