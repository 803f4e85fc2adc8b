package app.di2;

import app.account.AccountPurchasesFragment;
import app.account.CheckoutFlowState;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a CheckoutFlowState from NavigationModule, given an AccountPurchasesFragment.
 */
public final class CheckoutStateFactory implements e_2<CheckoutFlowState> {
  private final NavigationModule module;

  private final a_2<AccountPurchasesFragment> stateProvider;

  public CheckoutStateFactory(NavigationModule module,
      a_2<AccountPurchasesFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static CheckoutStateFactory create(NavigationModule module,
      a_2<AccountPurchasesFragment> stateProvider) {
    return new CheckoutStateFactory(module, stateProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through i_2.e.
   */
  public static CheckoutFlowState provideCheckoutState(NavigationModule instance,
      AccountPurchasesFragment state) {
    return i_2.e(instance.provideCheckoutState(state));
  }

  @Override
  public CheckoutFlowState get() {
    // Reads the fragment source on every call. No result is stored in this class.
    return provideCheckoutState(module, stateProvider.get());
  }
}
