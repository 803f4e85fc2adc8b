package app.di2;

import app.googlepay.GooglePayCheckoutFragment;
import vg.b_2;

/**
 * Keep this interface and its Builder both on GooglePayCheckoutFragment.
 */
public interface PaymentSubcomponent extends b_2<GooglePayCheckoutFragment> {
  interface Builder extends b_2.a_2<GooglePayCheckoutFragment> {}
}
