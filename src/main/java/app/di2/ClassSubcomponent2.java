/*
 * Injector for HomeFragment, created per fragment through the nested Builder factory.
 */
package app.di2;

import app.home.HomeFragment;
import dagger.android.AndroidInjector;

public interface ClassSubcomponent2 extends AndroidInjector<HomeFragment> {
  interface Builder extends AndroidInjector.Factory<HomeFragment> {}
}
