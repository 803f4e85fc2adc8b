/*
 * Declares the member injector for CountryDialogFragment, created through the nested
 * AndroidInjector.Factory Builder.
 */
package app.di2;

import app.dialogs.CountryDialogFragment;
import dagger.android.AndroidInjector;

public interface FragmentSubcomponent extends AndroidInjector<CountryDialogFragment> {
  interface Builder extends AndroidInjector.Factory<CountryDialogFragment> {
  }
}
