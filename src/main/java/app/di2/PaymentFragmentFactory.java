package app.di2;

import androidx.fragment.app.Fragment;

import app.buy.otherpayments.ProductDetailFragment;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a Fragment from GiftCardModule, given a ProductDetailFragment.
 */
public final class PaymentFragmentFactory implements e_2<Fragment> {
  private final GiftCardModule module;

  private final a_2<ProductDetailFragment> stateProvider;

  public PaymentFragmentFactory(GiftCardModule module,
      a_2<ProductDetailFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static PaymentFragmentFactory create(GiftCardModule module,
      a_2<ProductDetailFragment> stateProvider) {
    return new PaymentFragmentFactory(module, stateProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through i_2.e.
   */
  public static Fragment providePaymentFragment(GiftCardModule instance,
      ProductDetailFragment state) {
    return i_2.e(instance.providePaymentFragment(state));
  }

  @Override
  public Fragment get() {
    // The source is read again on every call, and nothing is kept between calls.
    return providePaymentFragment(module, stateProvider.get());
  }
}
