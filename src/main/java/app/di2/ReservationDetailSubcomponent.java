package app.di2;

import app.buy.otherpayments.CheckoutFragment;

/**
 * Keyed to CheckoutFragment. The nested Factory must carry the same type argument.
 */
public interface ReservationDetailSubcomponent extends vg.b_2<CheckoutFragment> {
  public interface Factory extends vg.b_2.a_2<CheckoutFragment> {
  }
}
