/*
 * Supplies a Fragment from GiftCardModule.providePaymentFragment, given a ProductDetailFragment.
 * GiftCardViewModelFactory takes the same module type and the same ProductDetailFragment provider
 * type, passing that value as the view model's third input.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import app.buy.otherpayments.ProductDetailFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentFragmentFactory implements Factory<Fragment> {
  private final GiftCardModule module;

  private final Provider<ProductDetailFragment> stateProvider;

  public PaymentFragmentFactory(GiftCardModule module,
      Provider<ProductDetailFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static PaymentFragmentFactory create(GiftCardModule module,
      Provider<ProductDetailFragment> stateProvider) {
    return new PaymentFragmentFactory(module, stateProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static Fragment providePaymentFragment(GiftCardModule instance,
      ProductDetailFragment state) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentFragment(state));
  }

  /**
   * Each call reads the provider and calls the module again. No Fragment is kept here, and a null
   * one throws NullPointerException.
   */
  @Override
  public Fragment get() {
    return providePaymentFragment(module, stateProvider.get());
  }
}
