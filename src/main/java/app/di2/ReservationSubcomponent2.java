package app.di2;

import app.buy.otherpayments.ProductDetailFragment;

/**
 * Keyed to ProductDetailFragment. The nested Factory must carry the same type argument.
 */
public interface ReservationSubcomponent2 extends vg.b_2<ProductDetailFragment> {
  public interface Factory extends vg.b_2.a_2<ProductDetailFragment> {
  }
}
