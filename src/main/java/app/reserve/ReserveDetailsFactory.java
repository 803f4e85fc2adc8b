/*
 * Supplies ReserveDetailsViewModel instances from fourteen providers. The constructor and create
 * only store the providers; get() calls each once, in constructor order, and passes the values to
 * newInstance, which invokes the view model's constructor. Because providers are read lazily,
 * building the factory never touches the repositories, resources or navigator.
 */
package app.reserve;

import android.content.res.Resources;

import analytics.EventAnalytics;

import app.buy.otherpayments.ItemListParams;

import app.chat.KeyedItem;

import app.chat.MessageSource;

import app.messages.DispatcherProvider;

import app.tenant.AccountRepository;

import app.tenant.ClassRepository;

import app.tenant.ProfileStore;

import com.caldano.gritty.ui.navigation.Navigator;

import com.caldano.gritty.ui.reserve.ReserveDetailsViewModel;

import com.caldano.gritty.ui.reserve.ReserveItemPresenter;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import preferences.AppSettings;

import dagger.internal.Factory;

/**
 * Field names follow the view model's constructor parameters rather than the provided types:
 * scheduleProvider yields a ClassRepository, classRepositoryProvider a DispatcherProvider and
 * dialogHostProvider an AppSettings, so wire bindings by type.
 */
public final class ReserveDetailsFactory implements Factory<ReserveDetailsViewModel> {
  private final Provider<ClassRepository> scheduleProvider;

  private final Provider<ReserveActionListener2> stateMachineProvider;

  private final Provider<ItemListParams> reserveApiProvider;

  private final Provider<DispatcherProvider> classRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ReserveItemPresenter> reserveStateMachineProvider;

  /**
   * This provider is asked on every get(), so whether separate view models share a ViewModelHolder
   * depends on how the provider is bound.
   */
  private final Provider<ViewModelHolder> viewModelFactoryProvider;

  private final Provider<AccountRepository> sessionProvider;

  private final Provider<ProfileStore> profileProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Events arrive as a MessageSource of KeyedItem values, the same element type that
   * ReservationDetailsInjector hands to its activity as a Consumer.
   */
  private final Provider<MessageSource<KeyedItem>> eventsProvider;

  private final Provider<EventAnalytics> analyticsProvider;

  private final Provider<AppSettings> dialogHostProvider;

  /**
   * Only stores the fourteen providers; none is called here, so a failing provider shows up only
   * when get() runs.
   */
  public ReserveDetailsFactory(Provider<ClassRepository> scheduleProvider,
      Provider<ReserveActionListener2> stateMachineProvider,
      Provider<ItemListParams> reserveApiProvider,
      Provider<DispatcherProvider> classRepositoryProvider, Provider<Resources> resourcesProvider,
      Provider<ReserveItemPresenter> reserveStateMachineProvider,
      Provider<ViewModelHolder> viewModelFactoryProvider,
      Provider<AccountRepository> sessionProvider, Provider<ProfileStore> profileProvider,
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> scopeProvider,
      Provider<MessageSource<KeyedItem>> eventsProvider,
      Provider<EventAnalytics> analyticsProvider, Provider<AppSettings> dialogHostProvider) {
    this.scheduleProvider = scheduleProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.reserveApiProvider = reserveApiProvider;
    this.classRepositoryProvider = classRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.reserveStateMachineProvider = reserveStateMachineProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionProvider = sessionProvider;
    this.profileProvider = profileProvider;
    this.navigatorProvider = navigatorProvider;
    this.scopeProvider = scopeProvider;
    this.eventsProvider = eventsProvider;
    this.analyticsProvider = analyticsProvider;
    this.dialogHostProvider = dialogHostProvider;
  }

  @Override
  public ReserveDetailsViewModel get() {
    // Resolves providers left to right: schedule, state machine, reserve API, dispatcher,
    // resources, reserve presenter, view model holder, session, profile, navigator, scope, events,
    // analytics, settings. If one throws, the later ones are never called and no view model is
    // built.
    return newInstance(scheduleProvider.get(), stateMachineProvider.get(), reserveApiProvider.get(), classRepositoryProvider.get(), resourcesProvider.get(), reserveStateMachineProvider.get(), viewModelFactoryProvider.get(), sessionProvider.get(), profileProvider.get(), navigatorProvider.get(), scopeProvider.get(), eventsProvider.get(), analyticsProvider.get(), dialogHostProvider.get());
  }

  /**
   * Static twin of the constructor with the same fourteen parameters in the same order.
   */
  public static ReserveDetailsFactory create(Provider<ClassRepository> scheduleProvider,
      Provider<ReserveActionListener2> stateMachineProvider,
      Provider<ItemListParams> reserveApiProvider,
      Provider<DispatcherProvider> classRepositoryProvider, Provider<Resources> resourcesProvider,
      Provider<ReserveItemPresenter> reserveStateMachineProvider,
      Provider<ViewModelHolder> viewModelFactoryProvider,
      Provider<AccountRepository> sessionProvider, Provider<ProfileStore> profileProvider,
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> scopeProvider,
      Provider<MessageSource<KeyedItem>> eventsProvider,
      Provider<EventAnalytics> analyticsProvider, Provider<AppSettings> dialogHostProvider) {
    return new ReserveDetailsFactory(scheduleProvider, stateMachineProvider, reserveApiProvider, classRepositoryProvider, resourcesProvider, reserveStateMachineProvider, viewModelFactoryProvider, sessionProvider, profileProvider, navigatorProvider, scopeProvider, eventsProvider, analyticsProvider, dialogHostProvider);
  }

  /**
   * Creates the view model straight from resolved values, skipping providers; each call gives a
   * fresh ReserveDetailsViewModel.
   */
  public static ReserveDetailsViewModel newInstance(ClassRepository schedule,
      ReserveActionListener2 stateMachine, ItemListParams reserveApi,
      DispatcherProvider classRepository, Resources resources,
      ReserveItemPresenter reserveStateMachine, ViewModelHolder viewModelFactory,
      AccountRepository session, ProfileStore profile, Navigator navigator, CoroutineScope scope,
      MessageSource<KeyedItem> events, EventAnalytics analytics,
      AppSettings dialogHost) {
    return new ReserveDetailsViewModel(schedule, stateMachine, reserveApi, classRepository, resources, reserveStateMachine, viewModelFactory, session, profile, navigator, scope, events, analytics, dialogHost);
  }
}
