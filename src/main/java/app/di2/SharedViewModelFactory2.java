/*
 * Supplies a FlagViewModel through HeaderCachePresenter, the same module type that backs
 * SettingsFragmentFactory. The Lifecycle and the CoroutineScope are kept as providers and are read
 * only when get runs, Lifecycle first.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;

import app.reserve.FlagViewModel;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a FlagViewModel through HeaderCachePresenter.provideSharedViewModel, given an Lifecycle and a
 * CoroutineScope.
 */
public final class SharedViewModelFactory2 implements Factory<FlagViewModel> {
  private final HeaderCachePresenter module;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Only stores the module and the providers; no Lifecycle or scope is read at this point.
   */
  public SharedViewModelFactory2(HeaderCachePresenter module,
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static SharedViewModelFactory2 create(HeaderCachePresenter module,
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
    return new SharedViewModelFactory2(module, lifecycleProvider, scopeProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static FlagViewModel provideSharedViewModel(HeaderCachePresenter instance,
      Lifecycle lifecycle, CoroutineScope scope) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedViewModel(lifecycle, scope));
  }

  /**
   * Each call reads both providers in argument order and calls the module again. No view model is
   * cached here, so reuse across calls depends on the module or on how the factory is wired, and a
   * null result throws NullPointerException.
   */
  @Override
  public FlagViewModel get() {
    return provideSharedViewModel(module, lifecycleProvider.get(), scopeProvider.get());
  }
}
