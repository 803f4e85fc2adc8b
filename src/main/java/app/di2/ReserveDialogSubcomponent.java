/*
 * Declares the member injector for ReserveConfirmationCheckedInFragment; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment;
import dagger.android.AndroidInjector;

public interface ReserveDialogSubcomponent extends AndroidInjector<ReserveConfirmationCheckedInFragment> {
  interface Builder extends AndroidInjector.Factory<ReserveConfirmationCheckedInFragment> {
  }
}
