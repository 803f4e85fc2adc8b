/*
 * Declares the member injector for ScheduleActivity, created through the nested
 * AndroidInjector.Factory Builder.
 */
package app.di2;

import com.caldano.gritty.ui.navigation.ScheduleActivity;
import dagger.android.AndroidInjector;

public interface ScheduleActivitySubcomponent extends AndroidInjector<ScheduleActivity> {
  interface Builder extends AndroidInjector.Factory<ScheduleActivity> {
  }
}
