/*
 * Supplies a Fragment, built by CheckoutModule.provideCheckoutFragment from a
 * DeleteAccountFragment, for places in the graph that ask for a plain Fragment. CartFactory takes
 * the same module type and the same provider type, but yields a DeleteAccountStateCallback
 * instead.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import app.account.DeleteAccountFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutFragmentFactory implements Factory<Fragment> {
  private final CheckoutModule module;

  private final Provider<DeleteAccountFragment> stateProvider;

  public CheckoutFragmentFactory(CheckoutModule module,
      Provider<DeleteAccountFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static CheckoutFragmentFactory create(CheckoutModule module,
      Provider<DeleteAccountFragment> stateProvider) {
    return new CheckoutFragmentFactory(module, stateProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static Fragment provideCheckoutFragment(CheckoutModule instance,
      DeleteAccountFragment state) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutFragment(state));
  }

  /**
   * Makes a new module call on every get. The Fragment returned is whatever the module builds, and
   * a null result becomes a NullPointerException.
   */
  @Override
  public Fragment get() {
    return provideCheckoutFragment(module, stateProvider.get());
  }
}
