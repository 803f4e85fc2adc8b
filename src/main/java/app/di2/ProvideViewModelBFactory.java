/*
 * Yields a FlagViewModel from ReservationDetailsModule.provideLifecycleBoundScope, which receives
 * a Lifecycle and a CoroutineScope.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import app.reserve.FlagViewModel;

public final class ProvideViewModelBFactory implements Factory<FlagViewModel> {
  private final ReservationDetailsModule module;

  /**
   * Resolved on every get(), so each FlagViewModel is created with the Lifecycle the provider
   * returns at that time.
   */
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ProvideViewModelBFactory(
      ReservationDetailsModule module,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public FlagViewModel get() {
    // The Lifecycle is resolved before the CoroutineScope, matching the parameter order of
    // provideViewModelB and of the module method.
    return provideViewModelB(module, lifecycleProvider.get(), coroutineScopeProvider.get());
  }

  public static ProvideViewModelBFactory create(
      ReservationDetailsModule module,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ProvideViewModelBFactory(module, lifecycleProvider, coroutineScopeProvider);
  }

  public static FlagViewModel provideViewModelB(
      ReservationDetailsModule instance, Lifecycle lifecycle, CoroutineScope coroutineScope) {
    // A null from the module is rejected with NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleBoundScope(lifecycle, coroutineScope));
  }
}
