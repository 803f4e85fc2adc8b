package app.di2;

import com.caldano.gritty.ui.navigation.ClassesCompletedActivity;

/**
 * Keyed to ClassesCompletedActivity. The nested Factory must carry the same type argument.
 */
public interface CompletedActivitySubcomponent extends vg.b_2<ClassesCompletedActivity> {
  public interface Factory extends vg.b_2.a_2<ClassesCompletedActivity> {
  }
}
