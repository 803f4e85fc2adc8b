/*
 * Declares a dagger.android member injector for AccountPurchasesFragment, with a nested factory
 * that creates one for each fragment instance.
 */
package app.di2;

import app.account.AccountPurchasesFragment;
import dagger.android.AndroidInjector;

public interface OrderSubcomponentBuilder extends AndroidInjector<AccountPurchasesFragment> {
  interface Builder extends AndroidInjector.Factory<AccountPurchasesFragment> {}
}
