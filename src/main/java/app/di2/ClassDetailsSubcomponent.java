package app.di2;

import app.torratro.AddonsBuyFragment;
import dagger.android.AndroidInjector;

/**
 * Declares nothing beyond what AndroidInjector gives, typed to AddonsBuyFragment.
 */
public interface ClassDetailsSubcomponent extends AndroidInjector<AddonsBuyFragment> {
  public interface Builder extends AndroidInjector.Factory<AddonsBuyFragment> {
  }
}
