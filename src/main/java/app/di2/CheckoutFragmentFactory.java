package app.di2;

import androidx.fragment.app.Fragment;

import app.account.DeleteAccountFragment;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a Fragment from CheckoutModule, given a DeleteAccountFragment.
 */
public final class CheckoutFragmentFactory implements e_2<Fragment> {
  private final CheckoutModule module;

  private final a_2<DeleteAccountFragment> stateProvider;

  public CheckoutFragmentFactory(CheckoutModule module,
      a_2<DeleteAccountFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static CheckoutFragmentFactory create(CheckoutModule module,
      a_2<DeleteAccountFragment> stateProvider) {
    return new CheckoutFragmentFactory(module, stateProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through i_2.e.
   */
  public static Fragment provideCheckoutFragment(CheckoutModule instance,
      DeleteAccountFragment state) {
    return i_2.e(instance.provideCheckoutFragment(state));
  }

  @Override
  public Fragment get() {
    // The source is read again on every call, and nothing is kept between calls.
    return provideCheckoutFragment(module, stateProvider.get());
  }
}
