/*
 * Injects members into a BuyFragment; the nested Factory builds an injector from each fragment
 * instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import app.buy.otherpayments.BuyFragment;

public interface SettingsSubcomponent extends AndroidInjector<BuyFragment> {
  public interface Factory extends AndroidInjector.Factory<BuyFragment> {
  }
}
