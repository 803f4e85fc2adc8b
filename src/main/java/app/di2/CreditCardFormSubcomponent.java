/*
 * Injects members into a CreditCardFormActivity; the nested Factory builds an injector from each
 * activity instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import com.caldano.gritty.ui.stripe.CreditCardFormActivity;

public interface CreditCardFormSubcomponent extends AndroidInjector<CreditCardFormActivity> {
  public interface Factory extends AndroidInjector.Factory<CreditCardFormActivity> {
  }
}
