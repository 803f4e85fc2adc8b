package app.di2;

import app.account.DeleteAccountFragment;
import app.account.DeleteAccountStateCallback;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a DeleteAccountStateCallback from CheckoutModule, given a DeleteAccountFragment.
 */
public final class CartFactory implements e_2<DeleteAccountStateCallback> {
  private final CheckoutModule module;

  private final a_2<DeleteAccountFragment> stateProvider;

  public CartFactory(CheckoutModule module, a_2<DeleteAccountFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static CartFactory create(CheckoutModule module,
      a_2<DeleteAccountFragment> stateProvider) {
    return new CartFactory(module, stateProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through i_2.e.
   */
  public static DeleteAccountStateCallback provideCart(CheckoutModule instance,
      DeleteAccountFragment state) {
    return i_2.e(instance.provideCart(state));
  }

  @Override
  public DeleteAccountStateCallback get() {
    // The source is read again on every call, and nothing is kept between calls.
    return provideCart(module, stateProvider.get());
  }
}
