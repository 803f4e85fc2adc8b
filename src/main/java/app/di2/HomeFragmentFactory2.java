/*
 * Supplies a Fragment from NavigationModule.provideHomeFragment, given an
 * AccountPurchasesFragment. CheckoutStateFactory draws on the same module and input type, but
 * returns a CheckoutFlowState rather than a Fragment.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import app.account.AccountPurchasesFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeFragmentFactory2 implements Factory<Fragment> {
  private final NavigationModule module;

  private final Provider<AccountPurchasesFragment> stateProvider;

  public HomeFragmentFactory2(NavigationModule module,
      Provider<AccountPurchasesFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static HomeFragmentFactory2 create(NavigationModule module,
      Provider<AccountPurchasesFragment> stateProvider) {
    return new HomeFragmentFactory2(module, stateProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static Fragment provideHomeFragment(NavigationModule instance,
      AccountPurchasesFragment state) {
    return Preconditions.checkNotNullFromProvides(instance.provideHomeFragment(state));
  }

  /**
   * Reads the AccountPurchasesFragment provider and calls the module on every call. A null
   * Fragment from the module becomes a NullPointerException.
   */
  @Override
  public Fragment get() {
    return provideHomeFragment(module, stateProvider.get());
  }
}
