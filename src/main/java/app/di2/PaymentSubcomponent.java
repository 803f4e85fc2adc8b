/*
 * Injector for GooglePayCheckoutFragment; the nested Builder creates one from each fragment
 * instance it receives.
 */
package app.di2;

import app.googlepay.GooglePayCheckoutFragment;
import dagger.android.AndroidInjector;

public interface PaymentSubcomponent extends AndroidInjector<GooglePayCheckoutFragment> {
  interface Builder extends AndroidInjector.Factory<GooglePayCheckoutFragment> {}
}
