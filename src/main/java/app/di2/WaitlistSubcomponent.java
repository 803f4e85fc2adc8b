/*
 * Declares the member injector for WaitlistFragment, built by the nested AndroidInjector.Factory
 * Builder.
 */
package app.di2;

import app.waitlist.WaitlistFragment;
import dagger.android.AndroidInjector;

public interface WaitlistSubcomponent extends AndroidInjector<WaitlistFragment> {
  interface Builder extends AndroidInjector.Factory<WaitlistFragment> {
  }
}
