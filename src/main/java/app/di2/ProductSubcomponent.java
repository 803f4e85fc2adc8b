/*
 * Injector for GeoCheckInSuccessDialogFragment; the nested Builder creates one from the fragment
 * instance passed in.
 */
package app.di2;

import app.dialog.GeoCheckInSuccessDialogFragment;
import dagger.android.AndroidInjector;

public interface ProductSubcomponent extends AndroidInjector<GeoCheckInSuccessDialogFragment> {
  interface Builder extends AndroidInjector.Factory<GeoCheckInSuccessDialogFragment> {}
}
