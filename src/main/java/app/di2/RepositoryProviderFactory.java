package app.di2;

import app.account.AllPurchasesFragment;
import app.account.StateCallback;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a StateCallback built by PurchasesFragmentModule from an AllPurchasesFragment. No
 * instance is kept, so each get() calls the module again.
 */
public final class RepositoryProviderFactory implements e_2<StateCallback> {
  private final PurchasesFragmentModule module;

  private final a_2<AllPurchasesFragment> serviceProvider;

  public RepositoryProviderFactory(PurchasesFragmentModule module,
      a_2<AllPurchasesFragment> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static RepositoryProviderFactory create(PurchasesFragmentModule module,
      a_2<AllPurchasesFragment> serviceProvider) {
    return new RepositoryProviderFactory(module, serviceProvider);
  }

  public static StateCallback provide(PurchasesFragmentModule module, AllPurchasesFragment service) {
    return i_2.e(module.provideStateCallback(service));
  }

  @Override
  public StateCallback get() {
    return provide(module, serviceProvider.get());
  }
}
