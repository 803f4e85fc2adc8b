/*
 * Declares a dagger.android member injector for CreditsFragment, with a nested factory that builds
 * one for each fragment instance.
 */
package app.di2;

import app.account.CreditsFragment;
import dagger.android.AndroidInjector;

public interface CalendarSubcomponentBuilder extends AndroidInjector<CreditsFragment> {
  interface Builder extends AndroidInjector.Factory<CreditsFragment> {}
}
