package app.di2;

import com.caldano.gritty.ui.stripe.CreditCardFormActivity;

/**
 * Keyed to CreditCardFormActivity. The nested Factory must carry the same type argument.
 */
public interface CreditCardFormSubcomponent extends vg.b_2<CreditCardFormActivity> {
  public interface Factory extends vg.b_2.a_2<CreditCardFormActivity> {
  }
}
