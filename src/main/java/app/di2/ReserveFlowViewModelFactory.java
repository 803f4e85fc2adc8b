/*
 * Supplies a BookingOptions from RelayModule.createReserveRelay, tied to a CoroutineScope and a
 * Lifecycle. Both are resolved from their providers on each get(), scope first and then lifecycle.
 * The module is called again every time, so nothing is reused in this factory.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import app.reserve.BookingOptions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReserveFlowViewModelFactory implements Factory<BookingOptions> {
  private final RelayModule module;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ReserveFlowViewModelFactory(RelayModule module, Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ReserveFlowViewModelFactory create(RelayModule module,
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
    return new ReserveFlowViewModelFactory(module, scopeProvider, lifecycleProvider);
  }

  public static BookingOptions provide(RelayModule module, CoroutineScope scope,
      Lifecycle lifecycle) {
    // A null result throws a NullPointerException; the BookingOptions made here is the type
    // ReserveListFactory passes to provideReserveInput.
    return Preconditions.checkNotNullFromProvides(module.createReserveRelay(scope, lifecycle));
  }

  @Override
  public BookingOptions get() {
    return provide(module, scopeProvider.get(), lifecycleProvider.get());
  }
}
