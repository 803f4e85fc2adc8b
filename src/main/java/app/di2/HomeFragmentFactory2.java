package app.di2;

import androidx.fragment.app.Fragment;

import app.account.AccountPurchasesFragment;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a Fragment from NavigationModule, given an AccountPurchasesFragment.
 */
public final class HomeFragmentFactory2 implements e_2<Fragment> {
  private final NavigationModule module;

  private final a_2<AccountPurchasesFragment> stateProvider;

  public HomeFragmentFactory2(NavigationModule module,
      a_2<AccountPurchasesFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static HomeFragmentFactory2 create(NavigationModule module,
      a_2<AccountPurchasesFragment> stateProvider) {
    return new HomeFragmentFactory2(module, stateProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through i_2.e.
   */
  public static Fragment provideHomeFragment(NavigationModule instance,
      AccountPurchasesFragment state) {
    return i_2.e(instance.provideHomeFragment(state));
  }

  @Override
  public Fragment get() {
    // The source is read again on every call, and nothing is kept between calls.
    return provideHomeFragment(module, stateProvider.get());
  }
}
