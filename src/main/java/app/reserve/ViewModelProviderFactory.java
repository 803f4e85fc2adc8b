/*
 * Supplies ViewModelHolder instances: it keeps providers for a CoroutineScope and a Lifecycle, and
 * get() resolves both and passes them to newInstance, which calls the constructor.
 */
package app.reserve;

import androidx.lifecycle.Lifecycle;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class ViewModelProviderFactory implements Factory<ViewModelHolder> {
  /**
   * The order here is scope then lifecycle, the reverse of LifecycleViewModelFactory and
   * ProfileViewModelFactory, so check positions when wiring by hand.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleOwnerProvider;

  public ViewModelProviderFactory(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleOwnerProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public ViewModelHolder get() {
    return newInstance(scopeProvider.get(), lifecycleOwnerProvider.get());
  }

  public static ViewModelProviderFactory create(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleOwnerProvider) {
    return new ViewModelProviderFactory(scopeProvider, lifecycleOwnerProvider);
  }

  public static ViewModelHolder newInstance(CoroutineScope scope, Lifecycle lifecycleOwner) {
    return new ViewModelHolder(scope, lifecycleOwner);
  }
}
