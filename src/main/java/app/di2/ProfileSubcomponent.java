/*
 * Injector for ProfileFragment, built per fragment instance by the nested Builder.
 */
package app.di2;

import app.account.ProfileFragment;
import dagger.android.AndroidInjector;

public interface ProfileSubcomponent extends AndroidInjector<ProfileFragment> {
  interface Builder extends AndroidInjector.Factory<ProfileFragment> {}
}
