package app.di2;

import app.feature.OrderFlow;
import dagger.android.AndroidInjector;

/**
 * Declares nothing beyond what AndroidInjector gives, typed to OrderFlow.
 */
public interface OrderSubcomponent extends AndroidInjector<OrderFlow> {
  public interface Builder extends AndroidInjector.Factory<OrderFlow> {
  }
}
