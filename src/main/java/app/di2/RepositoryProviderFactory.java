/*
 * Supplies a StateCallback from PurchasesFragmentModule.provideStateCallback, which receives the
 * AllPurchasesFragment that serviceProvider yields on each get(). StateCallback is also one of the
 * six inputs CheckoutUseCaseFactory passes to providePresenter on the same module type.
 */
package app.di2;

import app.account.AllPurchasesFragment;
import app.account.StateCallback;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryProviderFactory implements Factory<StateCallback> {
  private final PurchasesFragmentModule module;

  private final Provider<AllPurchasesFragment> serviceProvider;

  public RepositoryProviderFactory(PurchasesFragmentModule module,
      Provider<AllPurchasesFragment> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static RepositoryProviderFactory create(PurchasesFragmentModule module,
      Provider<AllPurchasesFragment> serviceProvider) {
    return new RepositoryProviderFactory(module, serviceProvider);
  }

  public static StateCallback provide(PurchasesFragmentModule module, AllPurchasesFragment service) {
    // Throws a NullPointerException when provideStateCallback returns null.
    return Preconditions.checkNotNullFromProvides(module.provideStateCallback(service));
  }

  @Override
  public StateCallback get() {
    return provide(module, serviceProvider.get());
  }
}
