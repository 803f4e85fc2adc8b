package app.reserve;

import androidx.lifecycle.m_2;

import gh.a_2;

import kotlinx.coroutines.p0_2;

import xg.e_2;

/**
 * Builds a SettingsRepository from a lifecycle owner and a scope, in that order.
 */
public final class ProfileViewModelFactory implements e_2<SettingsRepository> {
  private final a_2<m_2> lifecycleOwnerProvider;

  private final a_2<p0_2> scopeProvider;

  public ProfileViewModelFactory(a_2<m_2> lifecycleOwnerProvider,
      a_2<p0_2> scopeProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public SettingsRepository get() {
    // Resolves both providers on every call, so each get() returns a new SettingsRepository.
    return newInstance(lifecycleOwnerProvider.get(), scopeProvider.get());
  }

  public static ProfileViewModelFactory create(a_2<m_2> lifecycleOwnerProvider,
      a_2<p0_2> scopeProvider) {
    return new ProfileViewModelFactory(lifecycleOwnerProvider, scopeProvider);
  }

  public static SettingsRepository newInstance(m_2 lifecycleOwner, p0_2 scope) {
    return new SettingsRepository(lifecycleOwner, scope);
  }
}
