/*
 * Declares a dagger.android member injector for LocationSelectDialogFragment, plus the nested
 * factory that creates one for each dialog instance.
 */
package app.di2;

import app.dialogs.LocationSelectDialogFragment;
import dagger.android.AndroidInjector;

public interface ScheduleSubcomponentBuilder
    extends AndroidInjector<LocationSelectDialogFragment> {
  interface Builder extends AndroidInjector.Factory<LocationSelectDialogFragment> {}
}
