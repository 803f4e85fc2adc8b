/*
 * Injector for AccountFragment, built per fragment instance by the nested Builder.
 */
package app.di2;

import app.account.AccountFragment;
import dagger.android.AndroidInjector;

public interface SearchSubcomponent extends AndroidInjector<AccountFragment> {
  interface Builder extends AndroidInjector.Factory<AccountFragment> {}
}
