/*
 * Supplies ScheduleRepository instances: providers for a Lifecycle and a CoroutineScope are stored
 * at construction and only asked for values when get() runs, then passed to newInstance, which
 * calls the constructor.
 */
package app.reserve;

import androidx.lifecycle.Lifecycle;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class LifecycleViewModelFactory implements Factory<ScheduleRepository> {
  private final Provider<Lifecycle> lifecycleOwnerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public LifecycleViewModelFactory(Provider<Lifecycle> lifecycleOwnerProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ScheduleRepository get() {
    // The Lifecycle is read before the scope, matching the constructor; each call yields a new
    // repository.
    return newInstance(lifecycleOwnerProvider.get(), scopeProvider.get());
  }

  public static LifecycleViewModelFactory create(Provider<Lifecycle> lifecycleOwnerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new LifecycleViewModelFactory(lifecycleOwnerProvider, scopeProvider);
  }

  public static ScheduleRepository newInstance(Lifecycle lifecycleOwner, CoroutineScope scope) {
    return new ScheduleRepository(lifecycleOwner, scope);
  }
}
