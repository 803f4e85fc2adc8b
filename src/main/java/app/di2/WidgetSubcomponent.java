/*
 * Declares the member injector for WidgetScreen, created via the nested AndroidInjector.Factory
 * Builder.
 */
package app.di2;

import app.widget.WidgetScreen;
import dagger.android.AndroidInjector;

public interface WidgetSubcomponent extends AndroidInjector<WidgetScreen> {
  interface Builder extends AndroidInjector.Factory<WidgetScreen> {
  }
}
