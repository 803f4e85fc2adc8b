/*
 * Injects members into a ChangePasswordFragment; the nested Factory builds an injector from each
 * fragment instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import app.account.ChangePasswordFragment;

public interface SearchSubcomponent2 extends AndroidInjector<ChangePasswordFragment> {
  public interface Factory extends AndroidInjector.Factory<ChangePasswordFragment> {
  }
}
