/*
 * Injects members into a CalendarFragment; the nested Factory builds an injector from each
 * fragment instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import account.CalendarFragment;

public interface CalendarSubcomponent extends AndroidInjector<CalendarFragment> {
  public interface Factory extends AndroidInjector.Factory<CalendarFragment> {
  }
}
