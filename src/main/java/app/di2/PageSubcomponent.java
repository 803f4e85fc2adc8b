/*
 * Injector for FirstCheckinDialog, built per dialog instance by the nested Builder.
 */
package app.di2;

import app.dialogs.FirstCheckinDialog;
import dagger.android.AndroidInjector;

public interface PageSubcomponent extends AndroidInjector<FirstCheckinDialog> {
  interface Builder extends AndroidInjector.Factory<FirstCheckinDialog> {}
}
