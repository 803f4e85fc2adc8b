/*
 * Supplies a Navigator by handing six resolved dependencies to
 * HomeNavigatorModule.provideNavigator. Construction only records the module and six providers.
 * get() resolves the providers in field order and routes the values through the static
 * provideNavigation, which checks the module's result for null. The activity provider is read on
 * each get(), so the Navigator is built with whichever AppCompatActivity that provider yields at
 * call time.
 */
package app.di2;

import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import auth.AuthManager;

import com.caldano.gritty.ui.navigation.Navigator;

import app.ui.base.LayoutResProvider;

import app.tenant.TenantConfigPreferences;

import preferences.AppSettings;

import app.messages.MixpanelApiWrapper;

public final class ProvideNavigationFactory implements Factory<Navigator> {
  private final HomeNavigatorModule module;

  /**
   * Source of the host activity; it is resolved first in get() and passed first to the module.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<LayoutResProvider> layoutResProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<TenantConfigPreferences> tenantConfigPreferencesProvider;

  private final Provider<MixpanelApiWrapper> mixpanelApiWrapperProvider;

  /**
   * Stores references only; no provider is invoked here.
   */
  public ProvideNavigationFactory(
      HomeNavigatorModule module,
      Provider<AppCompatActivity> activityProvider,
      Provider<LayoutResProvider> layoutResProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<TenantConfigPreferences> tenantConfigPreferencesProvider,
      Provider<MixpanelApiWrapper> mixpanelApiWrapperProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.layoutResProvider = layoutResProvider;
    this.authManagerProvider = authManagerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.tenantConfigPreferencesProvider = tenantConfigPreferencesProvider;
    this.mixpanelApiWrapperProvider = mixpanelApiWrapperProvider;
  }

  @Override
  public Navigator get() {
    // The argument order mirrors the parameters of provideNavigation. Every slot has a different
    // type, so a misordering fails to compile rather than miswiring values.
    return provideNavigation(
        module,
        activityProvider.get(),
        layoutResProvider.get(),
        authManagerProvider.get(),
        appSettingsProvider.get(),
        tenantConfigPreferencesProvider.get(),
        mixpanelApiWrapperProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same seven arguments.
   */
  public static ProvideNavigationFactory create(
      HomeNavigatorModule module,
      Provider<AppCompatActivity> activityProvider,
      Provider<LayoutResProvider> layoutResProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<TenantConfigPreferences> tenantConfigPreferencesProvider,
      Provider<MixpanelApiWrapper> mixpanelApiWrapperProvider) {
    return new ProvideNavigationFactory(
        module,
        activityProvider,
        layoutResProvider,
        authManagerProvider,
        appSettingsProvider,
        tenantConfigPreferencesProvider,
        mixpanelApiWrapperProvider);
  }

  /**
   * Callable directly with resolved values, bypassing the providers. The module result passes
   * through Preconditions.checkNotNullFromProvides before return.
   */
  public static Navigator provideNavigation(
      HomeNavigatorModule instance,
      AppCompatActivity activity,
      LayoutResProvider layoutResProvider,
      AuthManager authManager,
      AppSettings appSettings,
      TenantConfigPreferences tenantConfigPreferences,
      MixpanelApiWrapper mixpanelApiWrapper) {
    // Throws NullPointerException when provideNavigator returns null, so nothing injected from
    // this factory ever receives a null Navigator.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(activity, layoutResProvider, authManager, appSettings, tenantConfigPreferences, mixpanelApiWrapper));
  }
}
