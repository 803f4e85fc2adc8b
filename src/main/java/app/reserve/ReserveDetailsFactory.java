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

import gh.a_2;

import kotlinx.coroutines.p0_2;

import preferences.AppSettings;

import xg.e_2;

/**
 * Supplies ReserveDetailsViewModel from fourteen providers. Go by each provider's type argument
 * rather than its name. scheduleProvider gives ClassRepository, reserveApiProvider gives
 * ItemListParams, and classRepositoryProvider gives DispatcherProvider. viewModelFactoryProvider
 * gives ViewModelHolder and dialogHostProvider gives AppSettings.
 */
public final class ReserveDetailsFactory implements e_2<ReserveDetailsViewModel> {
  private final a_2<ClassRepository> scheduleProvider;

  private final a_2<ReserveActionListener2> stateMachineProvider;

  private final a_2<ItemListParams> reserveApiProvider;

  private final a_2<DispatcherProvider> classRepositoryProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<ReserveItemPresenter> reserveStateMachineProvider;

  /**
   * If this provider is backed by ViewModelProviderFactory, every get() here receives a new
   * holder.
   */
  private final a_2<ViewModelHolder> viewModelFactoryProvider;

  private final a_2<AccountRepository> sessionProvider;

  private final a_2<ProfileStore> profileProvider;

  private final a_2<Navigator> navigatorProvider;

  private final a_2<p0_2> scopeProvider;

  private final a_2<MessageSource<KeyedItem>> eventsProvider;

  private final a_2<EventAnalytics> analyticsProvider;

  private final a_2<AppSettings> dialogHostProvider;

  public ReserveDetailsFactory(a_2<ClassRepository> scheduleProvider,
      a_2<ReserveActionListener2> stateMachineProvider,
      a_2<ItemListParams> reserveApiProvider,
      a_2<DispatcherProvider> classRepositoryProvider, a_2<Resources> resourcesProvider,
      a_2<ReserveItemPresenter> reserveStateMachineProvider,
      a_2<ViewModelHolder> viewModelFactoryProvider,
      a_2<AccountRepository> sessionProvider, a_2<ProfileStore> profileProvider,
      a_2<Navigator> navigatorProvider, a_2<p0_2> scopeProvider,
      a_2<MessageSource<KeyedItem>> eventsProvider,
      a_2<EventAnalytics> analyticsProvider, a_2<AppSettings> dialogHostProvider) {
    // Only stores the providers. Nothing is resolved until get().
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
    // Resolves all fourteen providers on every call, left to right, and builds a new view model.
    // If a provider throws, the call stops before the view model is constructed.
    return newInstance(scheduleProvider.get(), stateMachineProvider.get(), reserveApiProvider.get(), classRepositoryProvider.get(), resourcesProvider.get(), reserveStateMachineProvider.get(), viewModelFactoryProvider.get(), sessionProvider.get(), profileProvider.get(), navigatorProvider.get(), scopeProvider.get(), eventsProvider.get(), analyticsProvider.get(), dialogHostProvider.get());
  }

  public static ReserveDetailsFactory create(a_2<ClassRepository> scheduleProvider,
      a_2<ReserveActionListener2> stateMachineProvider,
      a_2<ItemListParams> reserveApiProvider,
      a_2<DispatcherProvider> classRepositoryProvider, a_2<Resources> resourcesProvider,
      a_2<ReserveItemPresenter> reserveStateMachineProvider,
      a_2<ViewModelHolder> viewModelFactoryProvider,
      a_2<AccountRepository> sessionProvider, a_2<ProfileStore> profileProvider,
      a_2<Navigator> navigatorProvider, a_2<p0_2> scopeProvider,
      a_2<MessageSource<KeyedItem>> eventsProvider,
      a_2<EventAnalytics> analyticsProvider, a_2<AppSettings> dialogHostProvider) {
    return new ReserveDetailsFactory(scheduleProvider, stateMachineProvider, reserveApiProvider, classRepositoryProvider, resourcesProvider, reserveStateMachineProvider, viewModelFactoryProvider, sessionProvider, profileProvider, navigatorProvider, scopeProvider, eventsProvider, analyticsProvider, dialogHostProvider);
  }

  /**
   * Builds the view model from resolved values and skips the providers. The argument order must
   * match ReserveDetailsViewModel's constructor.
   */
  public static ReserveDetailsViewModel newInstance(ClassRepository schedule,
      ReserveActionListener2 stateMachine, ItemListParams reserveApi,
      DispatcherProvider classRepository, Resources resources,
      ReserveItemPresenter reserveStateMachine, ViewModelHolder viewModelFactory,
      AccountRepository session, ProfileStore profile, Navigator navigator, p0_2 scope,
      MessageSource<KeyedItem> events, EventAnalytics analytics,
      AppSettings dialogHost) {
    return new ReserveDetailsViewModel(schedule, stateMachine, reserveApi, classRepository, resources, reserveStateMachine, viewModelFactory, session, profile, navigator, scope, events, analytics, dialogHost);
  }
}
