/*
 * Static setters for a ReserveScreen, each copying one of nine dependencies into the field of the
 * same name; none returns a value or checks for null, and calling one twice simply replaces the
 * earlier value.
 */
package app.reserve;

import analytics.EventAnalytics;

import app.chat.BottomSheetExpander;

import app.chat.DeviceMetrics;

import app.tenant.TenantConfigPreferences;

import app.ui.components.ComponentViewHolderFactory;

import com.caldano.gritty.ui.navigation.Navigator;

import com.caldano.gritty.ui.reserve.ReserveDetailsViewModel;

import com.caldano.gritty.ui.reserve.ReserveFragment;

import com.caldano.gritty.ui.reserve.ReserveScreen;

import featureflags.FeatureFlags;

public final class ReserveFragmentInjector {
  public static void injectBottomSheetExpander(ReserveScreen instance,
      BottomSheetExpander bottomSheetExpander) {
    instance.bottomSheetExpander = bottomSheetExpander;
  }

  public static void injectComponentFactory(ReserveScreen instance,
      ComponentViewHolderFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectAnalytics(ReserveScreen instance, EventAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectFeatureFlags(ReserveScreen instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectNavigator(ReserveScreen instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Takes a ReserveDetailsViewModel, the type ReserveDetailsFactory builds; each call to that
   * factory's get() constructs a new one, so screens injected from separate get() calls hold
   * different view model objects.
   */
  public static void injectReserveDetailsViewModel(ReserveScreen instance,
      ReserveDetailsViewModel reserveDetailsViewModel) {
    instance.reserveDetailsViewModel = reserveDetailsViewModel;
  }

  public static void injectDeviceMetrics(ReserveScreen instance, DeviceMetrics deviceMetrics) {
    instance.deviceMetrics = deviceMetrics;
  }

  /**
   * ReserveSingletonFactory shares only the factory object; its get() constructs a new
   * ReserveFragment each time.
   */
  public static void injectReserveFragment(ReserveScreen instance,
      ReserveFragment reserveFragment) {
    instance.reserveFragment = reserveFragment;
  }

  public static void injectTenantConfigPreferences(ReserveScreen instance,
      TenantConfigPreferences tenantConfigPreferences) {
    instance.tenantConfigPreferences = tenantConfigPreferences;
  }
}
