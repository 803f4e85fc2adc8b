package app.di2;

import app.widget.WidgetScreen;
import vg.b_2;

/**
 * Parameterized by WidgetScreen; the nested Builder must use the same type.
 */
public interface WidgetSubcomponent extends b_2<WidgetScreen> {
  interface Builder extends b_2.a_2<WidgetScreen> {
  }
}
