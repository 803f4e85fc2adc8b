/*
 * Injects members into a CheckoutFragment; the nested Factory builds an injector from each
 * fragment instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import app.buy.otherpayments.CheckoutFragment;

public interface ReservationDetailSubcomponent extends AndroidInjector<CheckoutFragment> {
  public interface Factory extends AndroidInjector.Factory<CheckoutFragment> {
  }
}
