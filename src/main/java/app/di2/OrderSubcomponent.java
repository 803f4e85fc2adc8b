package app.di2;

import app.feature.OrderFlow;
import vg.b_2;

/**
 * Declares nothing beyond what b_2 gives, typed to OrderFlow.
 */
public interface OrderSubcomponent extends b_2<OrderFlow> {
  public interface Builder extends b_2.a_2<OrderFlow> {
  }
}
