package app.di2;

import androidx.lifecycle.m_2;
import app.reserve.InstructorClassesHost;
import gh.a_2;
import kotlinx.coroutines.p0_2;
import xg.e_2;
import xg.i_2;

/**
 * Builds an InstructorClassesHost from a scope and a lifecycle. Both come from providers and are
 * resolved anew on each get().
 */
public final class ViewModelFactory implements e_2<InstructorClassesHost> {
  private final RelayModule module;

  private final a_2<p0_2> scopeProvider;

  private final a_2<m_2> lifecycleProvider;

  public ViewModelFactory(RelayModule module, a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ViewModelFactory create(RelayModule module,
      a_2<p0_2> scopeProvider, a_2<m_2> lifecycleProvider) {
    return new ViewModelFactory(module, scopeProvider, lifecycleProvider);
  }

  public static InstructorClassesHost provide(RelayModule module, p0_2 scope,
      m_2 lifecycle) {
    return i_2.e(module.createHistoryRelay(scope, lifecycle));
  }

  @Override
  public InstructorClassesHost get() {
    // Java evaluates arguments left to right, so the scope provider is always queried before the
    // lifecycle provider.
    return provide(module, scopeProvider.get(), lifecycleProvider.get());
  }
}
