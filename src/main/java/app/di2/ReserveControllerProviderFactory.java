/*
 * get() resolves every dependency provider once, in the same order as the fields, then passes the
 * results to the static provideReserveController, which forwards them unchanged to the module.
 * Nothing is kept between calls, so each get() asks the module again with freshly resolved inputs.
 * The constructor, create, provideReserveController and providePresenter take the inputs in one
 * shared order, so adding or moving a dependency means changing all four lists together.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import analytics.EventAnalytics;
import android.content.res.Resources;
import app.account.PurchasesUtil;
import app.messages.DispatcherProvider;
import app.torratro.TorraTroFragment;
import app.torratro.TorraTroPresenter;
import app.torratro.TorraTroState;
import app.chat.AlertPresenter;
import app.chat.KeyedItem;
import app.chat.LoadStateStore;
import app.chat.MessageSource;
import app.chat.StateListener;
import app.rows.PriceFormatter;
import app.tenant.AccountRepository;
import app.tenant.TenantRepository;
import com.caldano.gritty.ui.navigation.Navigator;

/**
 * Builds TorraTroPresenter from fourteen inputs through
 * TorraTroModule.providePresenter. Arguments are matched by position, and most field names
 * do not describe their types. scope holds a DispatcherProvider and coroutineScope the coroutine
 * scope. clockProvider holds an EventAnalytics, sessionProvider a PurchasesUtil, profileProvider a
 * PriceFormatter and listProvider an AlertPresenter.
 */
public final class ReserveControllerProviderFactory implements Factory<TorraTroPresenter> {
  /**
   * Called on every get(); this factory adds no state of its own.
   */
  private final TorraTroModule module;

  /**
   * Holds a TenantRepository, the first argument to providePresenter.
   */
  private final Provider<TenantRepository> viewModelProvider;

  /**
   * Holds the TorraTroFragment passed second, the type ReservationListSubcomponent injects.
   */
  private final Provider<TorraTroFragment> dateProvider;

  /**
   * Holds the listener passed third; its type is StateListener<TorraTroState>, so only a listener
   * for that state can be bound.
   */
  private final Provider<StateListener<TorraTroState>> itemsProvider;

  /**
   * Holds an AccountRepository, passed fourth.
   */
  private final Provider<AccountRepository> filterProvider;

  private final Provider<DispatcherProvider> scope;

  private final Provider<CoroutineScope> coroutineScope;

  private final Provider<EventAnalytics> clockProvider;

  /**
   * Holds Android Resources, passed eighth, between the analytics and the purchases helper.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<PurchasesUtil> sessionProvider;

  /**
   * This PriceFormatter comes from app.rows, a different class from the app.pricing.PriceFormatter
   * that ScheduleViewModelProviderFactory produces.
   */
  private final Provider<PriceFormatter> profileProvider;

  private final Provider<AlertPresenter> listProvider;

  /**
   * Holds the LoadStateStore, passed twelfth.
   */
  private final Provider<LoadStateStore> stateProvider;

  /**
   * Holds the Navigator, passed thirteenth.
   */
  private final Provider<Navigator> navigatorProvider;

  /**
   * Holds a MessageSource of KeyedItem, the last argument.
   */
  private final Provider<MessageSource<KeyedItem>> eventsProvider;

  public ReserveControllerProviderFactory(TorraTroModule module,
      Provider<TenantRepository> viewModelProvider,
      Provider<TorraTroFragment> dateProvider,
      Provider<StateListener<TorraTroState>> itemsProvider,
      Provider<AccountRepository> filterProvider, Provider<DispatcherProvider> scope,
      Provider<CoroutineScope> coroutineScope, Provider<EventAnalytics> clockProvider,
      Provider<Resources> resourcesProvider, Provider<PurchasesUtil> sessionProvider,
      Provider<PriceFormatter> profileProvider, Provider<AlertPresenter> listProvider,
      Provider<LoadStateStore> stateProvider, Provider<Navigator> navigatorProvider,
      Provider<MessageSource<KeyedItem>> eventsProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.dateProvider = dateProvider;
    this.itemsProvider = itemsProvider;
    this.filterProvider = filterProvider;
    this.scope = scope;
    this.coroutineScope = coroutineScope;
    this.clockProvider = clockProvider;
    this.resourcesProvider = resourcesProvider;
    this.sessionProvider = sessionProvider;
    this.profileProvider = profileProvider;
    this.listProvider = listProvider;
    this.stateProvider = stateProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public TorraTroPresenter get() {
    // Arguments are evaluated left to right, so providers are resolved in this order; if one
    // throws, later providers and the module are not called.
    return provideReserveController(module, viewModelProvider.get(), dateProvider.get(), itemsProvider.get(), filterProvider.get(), scope.get(), coroutineScope.get(), clockProvider.get(), resourcesProvider.get(), sessionProvider.get(), profileProvider.get(), listProvider.get(), stateProvider.get(), navigatorProvider.get(), eventsProvider.get());
  }

  public static ReserveControllerProviderFactory create(TorraTroModule module,
      Provider<TenantRepository> viewModelProvider,
      Provider<TorraTroFragment> dateProvider,
      Provider<StateListener<TorraTroState>> itemsProvider,
      Provider<AccountRepository> filterProvider, Provider<DispatcherProvider> scope,
      Provider<CoroutineScope> coroutineScope, Provider<EventAnalytics> clockProvider,
      Provider<Resources> resourcesProvider, Provider<PurchasesUtil> sessionProvider,
      Provider<PriceFormatter> profileProvider, Provider<AlertPresenter> listProvider,
      Provider<LoadStateStore> stateProvider, Provider<Navigator> navigatorProvider,
      Provider<MessageSource<KeyedItem>> eventsProvider) {
    // Only stores the providers; none is resolved until get().
    return new ReserveControllerProviderFactory(module, viewModelProvider, dateProvider, itemsProvider, filterProvider, scope, coroutineScope, clockProvider, resourcesProvider, sessionProvider, profileProvider, listProvider, stateProvider, navigatorProvider, eventsProvider);
  }

  /**
   * Usable directly by callers holding resolved values; it resolves nothing itself and adds only
   * checkNotNullFromProvides, which throws NullPointerException if providePresenter returns null.
   */
  public static TorraTroPresenter provideReserveController(TorraTroModule instance,
      TenantRepository viewModelProvider, TorraTroFragment dateProvider,
      StateListener<TorraTroState> itemsProvider, AccountRepository filterProvider,
      DispatcherProvider scope, CoroutineScope coroutineScope, EventAnalytics clockProvider,
      Resources resourcesProvider, PurchasesUtil sessionProvider, PriceFormatter profileProvider,
      AlertPresenter listProvider, LoadStateStore stateProvider, Navigator navigatorProvider,
      MessageSource<KeyedItem> eventsProvider) {
    // itemsProvider is the StateListener type that ItemsHolderProviderFactory produces.
    // dateProvider is the same TorraTroFragment type that the listener is built from.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(viewModelProvider, dateProvider, itemsProvider, filterProvider, scope, coroutineScope, clockProvider, resourcesProvider, sessionProvider, profileProvider, listProvider, stateProvider, navigatorProvider, eventsProvider));
  }
}
