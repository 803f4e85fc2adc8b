/*
 * Supplies SettingsRepository instances from a Lifecycle provider and a CoroutineScope provider;
 * the constructor and create only keep the providers, and get() resolves both and passes them to
 * newInstance, which calls the constructor.
 */
package app.reserve;

import androidx.lifecycle.Lifecycle;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class ProfileViewModelFactory implements Factory<SettingsRepository> {
  private final Provider<Lifecycle> lifecycleOwnerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public ProfileViewModelFactory(Provider<Lifecycle> lifecycleOwnerProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public SettingsRepository get() {
    return newInstance(lifecycleOwnerProvider.get(), scopeProvider.get());
  }

  public static ProfileViewModelFactory create(Provider<Lifecycle> lifecycleOwnerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new ProfileViewModelFactory(lifecycleOwnerProvider, scopeProvider);
  }

  /**
   * Takes the same inputs in the same order as LifecycleViewModelFactory, so the two factories
   * differ only in the type they build; each call returns a new SettingsRepository.
   */
  public static SettingsRepository newInstance(Lifecycle lifecycleOwner, CoroutineScope scope) {
    return new SettingsRepository(lifecycleOwner, scope);
  }
}
