/*
 * Static setters that write a presenter holder, component factory, analytics and navigator into
 * the matching fields of a PresenterHolderFragment; each call overwrites whatever the field held
 * before and returns nothing.
 */
package app.reserve;

import analytics.EventAnalytics;

import app.ui.components.ComponentViewHolderFactory;

import com.caldano.gritty.ui.navigation.Navigator;

public final class FragmentInjector {
  /**
   * Order among these setters does not matter, since each touches only its own field.
   */
  public static void injectPresenterHolder(PresenterHolderFragment instance,
      PresenterHolder presenterHolder) {
    instance.presenterHolder = presenterHolder;
  }

  public static void injectComponentFactory(PresenterHolderFragment instance,
      ComponentViewHolderFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectAnalytics(PresenterHolderFragment instance,
      EventAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectNavigator(PresenterHolderFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
