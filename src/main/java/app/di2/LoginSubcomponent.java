/*
 * Injector for LoginFragment, built per fragment instance by the nested Builder.
 */
package app.di2;

import app.account.LoginFragment;
import dagger.android.AndroidInjector;

public interface LoginSubcomponent extends AndroidInjector<LoginFragment> {
  interface Builder extends AndroidInjector.Factory<LoginFragment> {}
}
