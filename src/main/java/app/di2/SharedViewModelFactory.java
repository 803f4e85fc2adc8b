/*
 * Supplies a FlagViewModel built by ReserveConfirmationModule2.provideLifecycleObserver from a
 * Lifecycle and a CoroutineScope. get resolves the lifecycle provider first and the scope provider
 * second on each call, then delegates to the static provideStateHolder.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.CoroutineScope;
import app.reserve.FlagViewModel;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedViewModelFactory implements Factory<FlagViewModel> {
  private final ReserveConfirmationModule2 module;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public SharedViewModelFactory(ReserveConfirmationModule2 module,
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public FlagViewModel get() {
    return provideStateHolder(module, lifecycleProvider.get(), scopeProvider.get());
  }

  public static SharedViewModelFactory create(ReserveConfirmationModule2 module,
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
    return new SharedViewModelFactory(module, lifecycleProvider, scopeProvider);
  }

  public static FlagViewModel provideStateHolder(ReserveConfirmationModule2 instance,
      Lifecycle lifecycle, CoroutineScope scope) {
    // The module combines the lifecycle and scope into the view model; a null result from it
    // throws rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleObserver(lifecycle, scope));
  }
}
