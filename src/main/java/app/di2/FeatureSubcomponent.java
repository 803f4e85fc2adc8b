package app.di2;

import app.feature.FeatureComponent;
import vg.b_2;

/**
 * Declares nothing beyond what b_2 gives, typed to FeatureComponent.
 */
public interface FeatureSubcomponent extends b_2<FeatureComponent> {
  public interface Builder extends b_2.a_2<FeatureComponent> {
  }
}
