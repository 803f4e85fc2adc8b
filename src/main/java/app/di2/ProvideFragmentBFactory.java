package app.di2;

import androidx.fragment.app.Fragment;

import app.account.AllPurchasesFragment;

/**
 * Turns the AllPurchasesFragment from its provider into a Fragment via
 * PurchasesFragmentModule.provideFragment, resolving it on each get().
 */
public final class ProvideFragmentBFactory implements xg.e_2<Fragment> {
  private final PurchasesFragmentModule module;

  private final gh.a_2<AllPurchasesFragment> fragmentProvider;

  public ProvideFragmentBFactory(
      PurchasesFragmentModule module, gh.a_2<AllPurchasesFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Fragment get() {
    return provideFragmentB(module, fragmentProvider.get());
  }

  public static ProvideFragmentBFactory create(
      PurchasesFragmentModule module, gh.a_2<AllPurchasesFragment> fragmentProvider) {
    return new ProvideFragmentBFactory(module, fragmentProvider);
  }

  /**
   * The module result passes through xg.i_2.e.
   */
  public static Fragment provideFragmentB(
      PurchasesFragmentModule instance, AllPurchasesFragment fragment) {
    return xg.i_2.e(instance.provideFragment(fragment));
  }
}
