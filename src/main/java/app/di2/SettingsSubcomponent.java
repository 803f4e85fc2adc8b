package app.di2;

import app.buy.otherpayments.BuyFragment;

/**
 * Keyed to BuyFragment. The nested Factory must carry the same type argument.
 */
public interface SettingsSubcomponent extends vg.b_2<BuyFragment> {
  public interface Factory extends vg.b_2.a_2<BuyFragment> {
  }
}
