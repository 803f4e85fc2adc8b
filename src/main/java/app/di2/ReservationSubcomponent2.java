/*
 * Injects members into a ProductDetailFragment; the nested Factory builds an injector from each
 * fragment instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import app.buy.otherpayments.ProductDetailFragment;

public interface ReservationSubcomponent2 extends AndroidInjector<ProductDetailFragment> {
  public interface Factory extends AndroidInjector.Factory<ProductDetailFragment> {
  }
}
