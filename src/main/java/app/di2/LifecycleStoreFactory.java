package app.di2;

import androidx.lifecycle.Lifecycle;
import app.dialogs.SelectionPresenter;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a SelectionPresenter through RelayModule.createFilterRelay from a CoroutineScope and an
 * Lifecycle value.
 */
public final class LifecycleStoreFactory implements Factory<SelectionPresenter> {
  private final RelayModule module;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public LifecycleStoreFactory(RelayModule module, Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public SelectionPresenter get() {
    // The scope is resolved before the Lifecycle value, following left-to-right argument evaluation.
    // Both are fetched on every call; the factory keeps neither.
    return provideStore(module, scopeProvider.get(), lifecycleProvider.get());
  }

  public static LifecycleStoreFactory create(RelayModule module,
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
    return new LifecycleStoreFactory(module, scopeProvider, lifecycleProvider);
  }

  public static SelectionPresenter provideStore(RelayModule instance, CoroutineScope scope,
      Lifecycle lifecycle) {
    return Preconditions.checkNotNullFromProvides(instance.createFilterRelay(scope, lifecycle));
  }
}
