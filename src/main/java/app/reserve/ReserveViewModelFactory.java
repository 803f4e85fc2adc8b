/*
 * Supplies ReserveViewModel instances from eighteen providers. The constructor and create only
 * keep the providers; each get() asks every provider for one value, in constructor order, and
 * passes the values to newInstance, which calls the ReserveViewModel constructor. A new view model
 * results per call, while whether its inputs are shared is decided by the providers given.
 */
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

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import preferences.ThemePersistence;

import dagger.internal.Factory;

/**
 * Implements Dagger's Factory, so whatever component holds this object decides when and how often
 * get() is called.
 */
public final class ReserveViewModelFactory implements Factory<ReserveViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Named dispatcherProvider here, while other factories in this package name a provider of the
   * same DispatcherProvider type classRepositoryProvider.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<AlertPresenter> alertPresenterProvider;

  private final Provider<EventAnalytics> analyticsProvider;

  /**
   * Five message sources feed the view model, told apart only by element type: ReserveFormState,
   * PriceEvent, CheckInOutcome, VisibilityState and ReserveAction; compile-time generic checks
   * keep them from being swapped.
   */
  private final Provider<MessageSource<ReserveFormState>> formEventsProvider;

  private final Provider<MessageSource<PriceEvent>> priceEventsProvider;

  private final Provider<MessageSource<CheckInOutcome>> geoCheckInEventsProvider;

  private final Provider<MessageSource<VisibilityState>> errorEventsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<MessageSource<ReserveAction>> actionEventsProvider;

  /**
   * A CoroutineScope provider appears in each of the other factories here except
   * ReserveSingletonFactory; the scope each receives depends on its binding.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<ReserveListener> reserveListenerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ReservationComponentsMapper> componentsMapperProvider;

  /**
   * Unlike the sources above, this is a Consumer of KeyedItem values, so the view model gets an
   * end that accepts items rather than one that supplies them.
   */
  private final Provider<Consumer<KeyedItem>> eventConsumerProvider;

  private final Provider<TenantConfigPreferences> tenantConfigPreferencesProvider;

  private final Provider<ThemePersistence> themePersistenceProvider;

  /**
   * ReserveDialogInjector also sets a MixpanelApiWrapper on ReservationDetailsFragment; whether
   * both hold the same wrapper depends on how this provider is bound.
   */
  private final Provider<MixpanelApiWrapper> mixpanelApiWrapperProvider;

  /**
   * Stores all eighteen providers without calling any, so building the factory does nothing beyond
   * the assignments and cannot fail because of a provider.
   */
  public ReserveViewModelFactory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AlertPresenter> alertPresenterProvider, Provider<EventAnalytics> analyticsProvider,
      Provider<MessageSource<ReserveFormState>> formEventsProvider,
      Provider<MessageSource<PriceEvent>> priceEventsProvider,
      Provider<MessageSource<CheckInOutcome>> geoCheckInEventsProvider,
      Provider<MessageSource<VisibilityState>> errorEventsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<MessageSource<ReserveAction>> actionEventsProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<ReserveListener> reserveListenerProvider, Provider<Resources> resourcesProvider,
      Provider<ReservationComponentsMapper> componentsMapperProvider,
      Provider<Consumer<KeyedItem>> eventConsumerProvider,
      Provider<TenantConfigPreferences> tenantConfigPreferencesProvider,
      Provider<ThemePersistence> themePersistenceProvider,
      Provider<MixpanelApiWrapper> mixpanelApiWrapperProvider) {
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
    // Resolves providers in order: account repository, dispatcher, alert presenter, analytics,
    // form, price, check-in and error events, navigator, action events, scope, reserve listener,
    // resources, components mapper, event consumer, tenant config, theme persistence, Mixpanel
    // wrapper. If one throws, later ones are not called and no view model is created.
    return newInstance(accountRepositoryProvider.get(), dispatcherProvider.get(), alertPresenterProvider.get(), analyticsProvider.get(), formEventsProvider.get(), priceEventsProvider.get(), geoCheckInEventsProvider.get(), errorEventsProvider.get(), navigatorProvider.get(), actionEventsProvider.get(), scopeProvider.get(), reserveListenerProvider.get(), resourcesProvider.get(), componentsMapperProvider.get(), eventConsumerProvider.get(), tenantConfigPreferencesProvider.get(), themePersistenceProvider.get(), mixpanelApiWrapperProvider.get());
  }

  /**
   * Same eighteen parameters in the same order as the constructor; adding a dependency means
   * changing the fields, constructor, create, get and newInstance together so the positions still
   * line up.
   */
  public static ReserveViewModelFactory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AlertPresenter> alertPresenterProvider, Provider<EventAnalytics> analyticsProvider,
      Provider<MessageSource<ReserveFormState>> formEventsProvider,
      Provider<MessageSource<PriceEvent>> priceEventsProvider,
      Provider<MessageSource<CheckInOutcome>> geoCheckInEventsProvider,
      Provider<MessageSource<VisibilityState>> errorEventsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<MessageSource<ReserveAction>> actionEventsProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<ReserveListener> reserveListenerProvider, Provider<Resources> resourcesProvider,
      Provider<ReservationComponentsMapper> componentsMapperProvider,
      Provider<Consumer<KeyedItem>> eventConsumerProvider,
      Provider<TenantConfigPreferences> tenantConfigPreferencesProvider,
      Provider<ThemePersistence> themePersistenceProvider,
      Provider<MixpanelApiWrapper> mixpanelApiWrapperProvider) {
    return new ReserveViewModelFactory(accountRepositoryProvider, dispatcherProvider, alertPresenterProvider, analyticsProvider, formEventsProvider, priceEventsProvider, geoCheckInEventsProvider, errorEventsProvider, navigatorProvider, actionEventsProvider, scopeProvider, reserveListenerProvider, resourcesProvider, componentsMapperProvider, eventConsumerProvider, tenantConfigPreferencesProvider, themePersistenceProvider, mixpanelApiWrapperProvider);
  }

  /**
   * Builds the view model from values already in hand, bypassing providers; each call returns a
   * new ReserveViewModel, the type ReserveDialogInjector.injectReserveViewModel stores.
   */
  public static ReserveViewModel newInstance(AccountRepository accountRepository,
      DispatcherProvider dispatcher, AlertPresenter alertPresenter, EventAnalytics analytics,
      MessageSource<ReserveFormState> formEvents,
      MessageSource<PriceEvent> priceEvents,
      MessageSource<CheckInOutcome> geoCheckInEvents,
      MessageSource<VisibilityState> errorEvents, Navigator navigator,
      MessageSource<ReserveAction> actionEvents, CoroutineScope scope,
      ReserveListener reserveListener, Resources resources,
      ReservationComponentsMapper componentsMapper, Consumer<KeyedItem> eventConsumer,
      TenantConfigPreferences tenantConfigPreferences, ThemePersistence themePersistence,
      MixpanelApiWrapper mixpanelApiWrapper) {
    return new ReserveViewModel(accountRepository, dispatcher, alertPresenter, analytics, formEvents, priceEvents, geoCheckInEvents, errorEvents, navigator, actionEvents, scope, reserveListener, resources, componentsMapper, eventConsumer, tenantConfigPreferences, themePersistence, mixpanelApiWrapper);
  }
}
