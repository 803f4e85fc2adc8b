package app.di2;

import app.reserve.InstructorAllClassesFragment;
import vg.b_2;

/**
 * Keep this interface and its Builder both on InstructorAllClassesFragment.
 */
public interface CartSubcomponent extends b_2<InstructorAllClassesFragment> {
  interface Builder extends b_2.a_2<InstructorAllClassesFragment> {}
}
