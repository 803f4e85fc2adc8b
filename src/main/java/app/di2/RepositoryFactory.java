/*
 * Supplies a CreditsStateCallback produced by CreditsModule.provideStateCallback from the
 * CreditsFragment. get resolves the fragment provider on each call and delegates to the static
 * provideRepository.
 */
package app.di2;

import app.account.CreditsFragment;
import app.account.CreditsStateCallback;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<CreditsStateCallback> {
  private final CreditsModule module;

  private final Provider<CreditsFragment> provider;

  public RepositoryFactory(CreditsModule module, Provider<CreditsFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CreditsStateCallback get() {
    return provideRepository(module, provider.get());
  }

  public static RepositoryFactory create(CreditsModule module,
      Provider<CreditsFragment> provider) {
    return new RepositoryFactory(module, provider);
  }

  public static CreditsStateCallback provideRepository(CreditsModule instance,
      CreditsFragment provider) {
    // A null callback from the module raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideStateCallback(provider));
  }
}
