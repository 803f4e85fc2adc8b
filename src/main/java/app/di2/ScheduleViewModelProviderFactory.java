/*
 * Produces an app.pricing.PriceFormatter from RelayModule.createCartRelay given a CoroutineScope
 * and a Lifecycle. get() resolves both when called and delegates to the static
 * provideScheduleViewModel, so every call creates through the module again.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import app.pricing.PriceFormatter;

public final class ScheduleViewModelProviderFactory implements Factory<PriceFormatter> {
  private final RelayModule module;

  private final Provider<CoroutineScope> scope;

  /**
   * Resolved on every get() together with scope.
   */
  private final Provider<Lifecycle> lifecycle;

  public ScheduleViewModelProviderFactory(RelayModule module, Provider<CoroutineScope> scope,
      Provider<Lifecycle> lifecycle) {
    this.module = module;
    this.scope = scope;
    this.lifecycle = lifecycle;
  }

  @Override
  public PriceFormatter get() {
    return provideScheduleViewModel(module, scope.get(), lifecycle.get());
  }

  public static ScheduleViewModelProviderFactory create(RelayModule module,
      Provider<CoroutineScope> scope, Provider<Lifecycle> lifecycle) {
    return new ScheduleViewModelProviderFactory(module, scope, lifecycle);
  }

  public static PriceFormatter provideScheduleViewModel(RelayModule instance,
      CoroutineScope scope, Lifecycle lifecycle) {
    // Scope is passed before lifecycle, matching the order of createCartRelay's parameters; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createCartRelay(scope, lifecycle));
  }
}
