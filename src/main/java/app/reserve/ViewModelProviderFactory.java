package app.reserve;

import androidx.lifecycle.m_2;

import gh.a_2;

import kotlinx.coroutines.p0_2;

import xg.e_2;

/**
 * Builds a ViewModelHolder from a scope and the value supplied by lifecycleOwnerProvider.
 */
public final class ViewModelProviderFactory implements e_2<ViewModelHolder> {
  private final a_2<p0_2> scopeProvider;

  private final a_2<m_2> lifecycleOwnerProvider;

  public ViewModelProviderFactory(a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleOwnerProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public ViewModelHolder get() {
    // Both providers are resolved on every call, scope first, so each get() returns a new holder.
    return newInstance(scopeProvider.get(), lifecycleOwnerProvider.get());
  }

  public static ViewModelProviderFactory create(a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleOwnerProvider) {
    return new ViewModelProviderFactory(scopeProvider, lifecycleOwnerProvider);
  }

  public static ViewModelHolder newInstance(p0_2 scope, m_2 lifecycleOwner) {
    return new ViewModelHolder(scope, lifecycleOwner);
  }
}
