/*
 * Declares a dagger.android member injector for ProfileImageDialogFragment, with a nested factory
 * that produces one for each instance.
 */
package app.di2;

import app.dialogs.ProfileImageDialogFragment;
import dagger.android.AndroidInjector;

public interface ScreenSubcomponentBuilder extends AndroidInjector<ProfileImageDialogFragment> {
  interface Builder extends AndroidInjector.Factory<ProfileImageDialogFragment> {}
}
