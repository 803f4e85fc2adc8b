/*
 * Declares the member injector for ReserveConfirmationFragment, obtained through the nested
 * Builder, an AndroidInjector.Factory.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import dagger.android.AndroidInjector;

public interface ReserveScreenSubcomponent extends AndroidInjector<ReserveConfirmationFragment> {
  interface Builder extends AndroidInjector.Factory<ReserveConfirmationFragment> {
  }
}
