/*
 * Declares the member injector for ScheduleFragment, built by the nested AndroidInjector.Factory
 * Builder.
 */
package app.di2;

import app.reserve.ScheduleFragment;
import dagger.android.AndroidInjector;

public interface ScheduleSubcomponent extends AndroidInjector<ScheduleFragment> {
  interface Builder extends AndroidInjector.Factory<ScheduleFragment> {
  }
}
