package app.reserve;

import android.content.res.Resources;

import analytics.EventAnalytics;

import app.chat.AlertPresenter;

import app.chat.CheckInOutcome;

import app.chat.Consumer;

import app.chat.KeyedItem;

import app.chat.MessageSource;

import app.chat.VisibilityState;

import app.messages.DispatcherProvider;

import app.messages.MixpanelApiWrapper;

import app.tenant.AccountRepository;

import app.tenant.TenantConfigPreferences;

import com.caldano.gritty.ui.navigation.Navigator;

import com.caldano.gritty.ui.reserve.PriceEvent;

import com.caldano.gritty.ui.reserve.ReserveAction;

import com.caldano.gritty.ui.reserve.ReserveFormState;

import com.caldano.gritty.ui.reserve.ReserveViewModel;

import gh.a_2;

import kotlinx.coroutines.p0_2;

import preferences.ThemePersistence;

import xg.e_2;

/**
 * Supplies ReserveViewModel from eighteen providers. All eighteen parameter types differ,
 * including the five MessageSource ones: ReserveFormState, PriceEvent, CheckInOutcome,
 * VisibilityState and ReserveAction. So an argument in the wrong place fails to compile instead of
 * sending events to the wrong stream.
 */
public final class ReserveViewModelFactory implements e_2<ReserveViewModel> {
  private final a_2<AccountRepository> accountRepositoryProvider;

  private final a_2<DispatcherProvider> dispatcherProvider;

  private final a_2<AlertPresenter> alertPresenterProvider;

  private final a_2<EventAnalytics> analyticsProvider;

  private final a_2<MessageSource<ReserveFormState>> formEventsProvider;

  private final a_2<MessageSource<PriceEvent>> priceEventsProvider;

  /**
   * This is the same MessageSource<CheckInOutcome> type that DetailsStateFactory takes as
   * classEvents.
   */
  private final a_2<MessageSource<CheckInOutcome>> geoCheckInEventsProvider;

  private final a_2<MessageSource<VisibilityState>> errorEventsProvider;

  private final a_2<Navigator> navigatorProvider;

  private final a_2<MessageSource<ReserveAction>> actionEventsProvider;

  private final a_2<p0_2> scopeProvider;

  private final a_2<ReserveListener> reserveListenerProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<ReservationComponentsMapper> componentsMapperProvider;

  /**
   * This is the same Consumer<KeyedItem> type that ReservationDetailsInjector stores on the
   * activity.
   */
  private final a_2<Consumer<KeyedItem>> eventConsumerProvider;

  private final a_2<TenantConfigPreferences> tenantConfigPreferencesProvider;

  private final a_2<ThemePersistence> themePersistenceProvider;

  private final a_2<MixpanelApiWrapper> mixpanelApiWrapperProvider;

  /**
   * Only stores the providers. None is resolved until get(), so constructing the factory cannot
   * fail because of a dependency.
   */
  public ReserveViewModelFactory(a_2<AccountRepository> accountRepositoryProvider,
      a_2<DispatcherProvider> dispatcherProvider,
      a_2<AlertPresenter> alertPresenterProvider, a_2<EventAnalytics> analyticsProvider,
      a_2<MessageSource<ReserveFormState>> formEventsProvider,
      a_2<MessageSource<PriceEvent>> priceEventsProvider,
      a_2<MessageSource<CheckInOutcome>> geoCheckInEventsProvider,
      a_2<MessageSource<VisibilityState>> errorEventsProvider,
      a_2<Navigator> navigatorProvider,
      a_2<MessageSource<ReserveAction>> actionEventsProvider,
      a_2<p0_2> scopeProvider,
      a_2<ReserveListener> reserveListenerProvider, a_2<Resources> resourcesProvider,
      a_2<ReservationComponentsMapper> componentsMapperProvider,
      a_2<Consumer<KeyedItem>> eventConsumerProvider,
      a_2<TenantConfigPreferences> tenantConfigPreferencesProvider,
      a_2<ThemePersistence> themePersistenceProvider,
      a_2<MixpanelApiWrapper> mixpanelApiWrapperProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.alertPresenterProvider = alertPresenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.formEventsProvider = formEventsProvider;
    this.priceEventsProvider = priceEventsProvider;
    this.geoCheckInEventsProvider = geoCheckInEventsProvider;
    this.errorEventsProvider = errorEventsProvider;
    this.navigatorProvider = navigatorProvider;
    this.actionEventsProvider = actionEventsProvider;
    this.scopeProvider = scopeProvider;
    this.reserveListenerProvider = reserveListenerProvider;
    this.resourcesProvider = resourcesProvider;
    this.componentsMapperProvider = componentsMapperProvider;
    this.eventConsumerProvider = eventConsumerProvider;
    this.tenantConfigPreferencesProvider = tenantConfigPreferencesProvider;
    this.themePersistenceProvider = themePersistenceProvider;
    this.mixpanelApiWrapperProvider = mixpanelApiWrapperProvider;
  }

  @Override
  public ReserveViewModel get() {
    // Resolves all eighteen providers on every call, left to right, then builds a new view model.
    // If a provider throws, the later ones are never resolved and no view model is built.
    return newInstance(accountRepositoryProvider.get(), dispatcherProvider.get(), alertPresenterProvider.get(), analyticsProvider.get(), formEventsProvider.get(), priceEventsProvider.get(), geoCheckInEventsProvider.get(), errorEventsProvider.get(), navigatorProvider.get(), actionEventsProvider.get(), scopeProvider.get(), reserveListenerProvider.get(), resourcesProvider.get(), componentsMapperProvider.get(), eventConsumerProvider.get(), tenantConfigPreferencesProvider.get(), themePersistenceProvider.get(), mixpanelApiWrapperProvider.get());
  }

  /**
   * Does the same as the constructor.
   */
  public static ReserveViewModelFactory create(
      a_2<AccountRepository> accountRepositoryProvider,
      a_2<DispatcherProvider> dispatcherProvider,
      a_2<AlertPresenter> alertPresenterProvider, a_2<EventAnalytics> analyticsProvider,
      a_2<MessageSource<ReserveFormState>> formEventsProvider,
      a_2<MessageSource<PriceEvent>> priceEventsProvider,
      a_2<MessageSource<CheckInOutcome>> geoCheckInEventsProvider,
      a_2<MessageSource<VisibilityState>> errorEventsProvider,
      a_2<Navigator> navigatorProvider,
      a_2<MessageSource<ReserveAction>> actionEventsProvider,
      a_2<p0_2> scopeProvider,
      a_2<ReserveListener> reserveListenerProvider, a_2<Resources> resourcesProvider,
      a_2<ReservationComponentsMapper> componentsMapperProvider,
      a_2<Consumer<KeyedItem>> eventConsumerProvider,
      a_2<TenantConfigPreferences> tenantConfigPreferencesProvider,
      a_2<ThemePersistence> themePersistenceProvider,
      a_2<MixpanelApiWrapper> mixpanelApiWrapperProvider) {
    return new ReserveViewModelFactory(accountRepositoryProvider, dispatcherProvider, alertPresenterProvider, analyticsProvider, formEventsProvider, priceEventsProvider, geoCheckInEventsProvider, errorEventsProvider, navigatorProvider, actionEventsProvider, scopeProvider, reserveListenerProvider, resourcesProvider, componentsMapperProvider, eventConsumerProvider, tenantConfigPreferencesProvider, themePersistenceProvider, mixpanelApiWrapperProvider);
  }

  /**
   * Lets a caller build the view model from values it already holds. The parameter order mirrors
   * ReserveViewModel's constructor one to one and has to keep matching it.
   */
  public static ReserveViewModel newInstance(AccountRepository accountRepository,
      DispatcherProvider dispatcher, AlertPresenter alertPresenter, EventAnalytics analytics,
      MessageSource<ReserveFormState> formEvents,
      MessageSource<PriceEvent> priceEvents,
      MessageSource<CheckInOutcome> geoCheckInEvents,
      MessageSource<VisibilityState> errorEvents, Navigator navigator,
      MessageSource<ReserveAction> actionEvents, p0_2 scope,
      ReserveListener reserveListener, Resources resources,
      ReservationComponentsMapper componentsMapper, Consumer<KeyedItem> eventConsumer,
      TenantConfigPreferences tenantConfigPreferences, ThemePersistence themePersistence,
      MixpanelApiWrapper mixpanelApiWrapper) {
    return new ReserveViewModel(accountRepository, dispatcher, alertPresenter, analytics, formEvents, priceEvents, geoCheckInEvents, errorEvents, navigator, actionEvents, scope, reserveListener, resources, componentsMapper, eventConsumer, tenantConfigPreferences, themePersistence, mixpanelApiWrapper);
  }
}
