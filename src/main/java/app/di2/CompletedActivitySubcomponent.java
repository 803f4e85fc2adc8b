/*
 * Injects members into a ClassesCompletedActivity; the nested Factory builds an injector from each
 * activity instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import com.caldano.gritty.ui.navigation.ClassesCompletedActivity;

public interface CompletedActivitySubcomponent extends AndroidInjector<ClassesCompletedActivity> {
  public interface Factory extends AndroidInjector.Factory<ClassesCompletedActivity> {
  }
}
