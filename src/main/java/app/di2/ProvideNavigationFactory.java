package app.di2;

import auth.AuthManager;

import com.caldano.gritty.ui.navigation.Navigator;

import app.ui.base.LayoutResProvider;

import app.tenant.TenantConfigPreferences;

import settings.AppSettings;

import app.messages.MixpanelApiWrapper;

/**
 * Builds the Navigator from HomeNavigatorModule.provideNavigator. HomeDataProviderFactory takes a
 * Navigator as one of its inputs.
 */
public final class ProvideNavigationFactory implements xg.e_2<Navigator> {
  private final HomeNavigatorModule module;

  private final gh.a_2<androidx.appcompat.app.c_2> activityProvider;

  private final gh.a_2<LayoutResProvider> layoutResProvider;

  private final gh.a_2<AuthManager> authManagerProvider;

  private final gh.a_2<AppSettings> appSettingsProvider;

  private final gh.a_2<TenantConfigPreferences> tenantConfigPreferencesProvider;

  private final gh.a_2<MixpanelApiWrapper> mixpanelApiWrapperProvider;

  /**
   * Providers are only stored, and nothing is resolved until get(). The order here must match
   * create and provideNavigation.
   */
  public ProvideNavigationFactory(
      HomeNavigatorModule module,
      gh.a_2<androidx.appcompat.app.c_2> activityProvider,
      gh.a_2<LayoutResProvider> layoutResProvider,
      gh.a_2<AuthManager> authManagerProvider,
      gh.a_2<AppSettings> appSettingsProvider,
      gh.a_2<TenantConfigPreferences> tenantConfigPreferencesProvider,
      gh.a_2<MixpanelApiWrapper> mixpanelApiWrapperProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.layoutResProvider = layoutResProvider;
    this.authManagerProvider = authManagerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.tenantConfigPreferencesProvider = tenantConfigPreferencesProvider;
    this.mixpanelApiWrapperProvider = mixpanelApiWrapperProvider;
  }

  /**
   * Each call reads all six providers again in field order, so whether instances are shared
   * depends on the providers.
   */
  @Override
  public Navigator get() {
    return provideNavigation(
        module,
        activityProvider.get(),
        layoutResProvider.get(),
        authManagerProvider.get(),
        appSettingsProvider.get(),
        tenantConfigPreferencesProvider.get(),
        mixpanelApiWrapperProvider.get());
  }

  public static ProvideNavigationFactory create(
      HomeNavigatorModule module,
      gh.a_2<androidx.appcompat.app.c_2> activityProvider,
      gh.a_2<LayoutResProvider> layoutResProvider,
      gh.a_2<AuthManager> authManagerProvider,
      gh.a_2<AppSettings> appSettingsProvider,
      gh.a_2<TenantConfigPreferences> tenantConfigPreferencesProvider,
      gh.a_2<MixpanelApiWrapper> mixpanelApiWrapperProvider) {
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
   * through xg.i_2.e before return.
   */
  public static Navigator provideNavigation(
      HomeNavigatorModule instance,
      androidx.appcompat.app.c_2 activity,
      LayoutResProvider layoutResProvider,
      AuthManager authManager,
      AppSettings appSettings,
      TenantConfigPreferences tenantConfigPreferences,
      MixpanelApiWrapper mixpanelApiWrapper) {
    return xg.i_2.e(instance.provideNavigator(activity, layoutResProvider, authManager, appSettings, tenantConfigPreferences, mixpanelApiWrapper));
  }
}
