/*
 * Injector for InstructorAllClassesFragment, whose nested Builder creates one from a fragment
 * instance.
 */
package app.di2;

import app.reserve.InstructorAllClassesFragment;
import dagger.android.AndroidInjector;

public interface CartSubcomponent extends AndroidInjector<InstructorAllClassesFragment> {
  interface Builder extends AndroidInjector.Factory<InstructorAllClassesFragment> {}
}
