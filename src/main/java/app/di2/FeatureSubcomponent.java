package app.di2;

import app.feature.FeatureComponent;
import dagger.android.AndroidInjector;

/**
 * Declares nothing beyond what AndroidInjector gives, typed to FeatureComponent.
 */
public interface FeatureSubcomponent extends AndroidInjector<FeatureComponent> {
  public interface Builder extends AndroidInjector.Factory<FeatureComponent> {
  }
}
