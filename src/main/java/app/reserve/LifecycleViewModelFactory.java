package app.reserve;

import androidx.lifecycle.m_2;

import gh.a_2;

import kotlinx.coroutines.p0_2;

import xg.e_2;

/**
 * Builds a ScheduleRepository. Its constructor takes the lifecycle owner before the scope, the
 * reverse of ViewModelProviderFactory.
 */
public final class LifecycleViewModelFactory implements e_2<ScheduleRepository> {
  private final a_2<m_2> lifecycleOwnerProvider;

  private final a_2<p0_2> scopeProvider;

  public LifecycleViewModelFactory(a_2<m_2> lifecycleOwnerProvider,
      a_2<p0_2> scopeProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ScheduleRepository get() {
    // Both providers are resolved on every call, so each get() returns a new repository.
    return newInstance(lifecycleOwnerProvider.get(), scopeProvider.get());
  }

  public static LifecycleViewModelFactory create(a_2<m_2> lifecycleOwnerProvider,
      a_2<p0_2> scopeProvider) {
    return new LifecycleViewModelFactory(lifecycleOwnerProvider, scopeProvider);
  }

  public static ScheduleRepository newInstance(m_2 lifecycleOwner, p0_2 scope) {
    return new ScheduleRepository(lifecycleOwner, scope);
  }
}
