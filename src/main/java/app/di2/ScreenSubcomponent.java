/*
 * Declares the member injector for CommunicationSettingsFragment, created through the nested
 * AndroidInjector.Factory Builder.
 */
package app.di2;

import app.account.CommunicationSettingsFragment;
import dagger.android.AndroidInjector;

public interface ScreenSubcomponent extends AndroidInjector<CommunicationSettingsFragment> {
  interface Builder extends AndroidInjector.Factory<CommunicationSettingsFragment> {
  }
}
