package app.di2;

import androidx.lifecycle.m_2;
import app.reserve.BookingOptions;
import gh.a_2;
import kotlinx.coroutines.p0_2;
import xg.e_2;
import xg.i_2;

/**
 * Builds BookingOptions through RelayModule.createReserveRelay from a scope and a lifecycle, each
 * taken from its own provider.
 */
public final class ReserveFlowViewModelFactory implements e_2<BookingOptions> {
  private final RelayModule module;

  private final a_2<p0_2> scopeProvider;

  private final a_2<m_2> lifecycleProvider;

  public ReserveFlowViewModelFactory(RelayModule module, a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ReserveFlowViewModelFactory create(RelayModule module,
      a_2<p0_2> scopeProvider, a_2<m_2> lifecycleProvider) {
    return new ReserveFlowViewModelFactory(module, scopeProvider, lifecycleProvider);
  }

  public static BookingOptions provide(RelayModule module, p0_2 scope,
      m_2 lifecycle) {
    return i_2.e(module.createReserveRelay(scope, lifecycle));
  }

  @Override
  public BookingOptions get() {
    // Java evaluates arguments left to right, so the scope is resolved before the lifecycle. Both
    // are fetched anew on each call.
    return provide(module, scopeProvider.get(), lifecycleProvider.get());
  }
}
