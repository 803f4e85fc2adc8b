/*
 * Supplies a CheckoutFlowState from NavigationModule, given an AccountPurchasesFragment.
 * NavigationStateFactory takes a CheckoutFlowState as its first input, so this factory can sit
 * upstream of it.
 */
package app.di2;

import app.account.AccountPurchasesFragment;
import app.account.CheckoutFlowState;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutStateFactory implements Factory<CheckoutFlowState> {
  private final NavigationModule module;

  private final Provider<AccountPurchasesFragment> stateProvider;

  public CheckoutStateFactory(NavigationModule module,
      Provider<AccountPurchasesFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static CheckoutStateFactory create(NavigationModule module,
      Provider<AccountPurchasesFragment> stateProvider) {
    return new CheckoutStateFactory(module, stateProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static CheckoutFlowState provideCheckoutState(NavigationModule instance,
      AccountPurchasesFragment state) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutState(state));
  }

  /**
   * Reads the fragment provider and then calls the module. No result is stored, so each get may
   * yield a different state object.
   */
  @Override
  public CheckoutFlowState get() {
    return provideCheckoutState(module, stateProvider.get());
  }
}
