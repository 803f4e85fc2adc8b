/*
 * Supplies a DeleteAccountStateCallback by passing a DeleteAccountFragment to
 * CheckoutModule.provideCart. The fragment comes from a provider that is read at get time, so the
 * factory itself can be built before any fragment exists.
 */
package app.di2;

import app.account.DeleteAccountFragment;
import app.account.DeleteAccountStateCallback;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartFactory implements Factory<DeleteAccountStateCallback> {
  private final CheckoutModule module;

  private final Provider<DeleteAccountFragment> stateProvider;

  public CartFactory(CheckoutModule module, Provider<DeleteAccountFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static CartFactory create(CheckoutModule module,
      Provider<DeleteAccountFragment> stateProvider) {
    return new CartFactory(module, stateProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static DeleteAccountStateCallback provideCart(CheckoutModule instance,
      DeleteAccountFragment state) {
    return Preconditions.checkNotNullFromProvides(instance.provideCart(state));
  }

  /**
   * Reads the fragment provider and calls the module on every call. Nothing is kept between calls,
   * and a null module result throws NullPointerException.
   */
  @Override
  public DeleteAccountStateCallback get() {
    return provideCart(module, stateProvider.get());
  }
}
