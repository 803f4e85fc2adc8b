package app.di2;

import app.account.CreditsFragment;
import app.account.CreditsStateCallback;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a CreditsStateCallback built by CreditsModule.provideStateCallback from a
 * CreditsFragment.
 */
public final class RepositoryFactory implements e_2<CreditsStateCallback> {
  private final CreditsModule module;

  private final a_2<CreditsFragment> provider;

  public RepositoryFactory(CreditsModule module, a_2<CreditsFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Queries the provider on every call.
   */
  @Override
  public CreditsStateCallback get() {
    return provideRepository(module, provider.get());
  }

  public static RepositoryFactory create(CreditsModule module,
      a_2<CreditsFragment> provider) {
    return new RepositoryFactory(module, provider);
  }

  public static CreditsStateCallback provideRepository(CreditsModule instance,
      CreditsFragment provider) {
    return i_2.e(instance.provideStateCallback(provider));
  }
}
