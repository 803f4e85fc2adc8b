/*
 * Declares a dagger.android member injector for InstructorBioFragment, with its nested factory for
 * each instance.
 */
package app.di2;

import app.reserve.InstructorBioFragment;
import dagger.android.AndroidInjector;

public interface ProfileSubcomponentBuilder extends AndroidInjector<InstructorBioFragment> {
  interface Builder extends AndroidInjector.Factory<InstructorBioFragment> {}
}
