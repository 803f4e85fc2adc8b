/*
 * Declares the member injector for SpotMapFragment, created through the nested
 * AndroidInjector.Factory Builder.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.SpotMapFragment;
import dagger.android.AndroidInjector;

public interface ReserveFragmentSubcomponent extends AndroidInjector<SpotMapFragment> {
  interface Builder extends AndroidInjector.Factory<SpotMapFragment> {
  }
}
