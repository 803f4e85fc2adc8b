/*
 * Exposes an AllPurchasesFragment as a plain Fragment binding. get() takes the fragment from its
 * provider, and PurchasesFragmentModule.provideFragment supplies the Fragment that is returned.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import androidx.fragment.app.Fragment;

import app.account.AllPurchasesFragment;

public final class ProvideFragmentBFactory implements Factory<Fragment> {
  private final PurchasesFragmentModule module;

  private final Provider<AllPurchasesFragment> fragmentProvider;

  public ProvideFragmentBFactory(
      PurchasesFragmentModule module, Provider<AllPurchasesFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Fragment get() {
    // Every call asks the provider again; whether that yields the same fragment instance is
    // decided by the provider, not here.
    return provideFragmentB(module, fragmentProvider.get());
  }

  public static ProvideFragmentBFactory create(
      PurchasesFragmentModule module, Provider<AllPurchasesFragment> fragmentProvider) {
    return new ProvideFragmentBFactory(module, fragmentProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides.
   */
  public static Fragment provideFragmentB(
      PurchasesFragmentModule instance, AllPurchasesFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(fragment));
  }
}
