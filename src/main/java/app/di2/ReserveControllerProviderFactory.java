package app.di2;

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
import cart.PriceFormatter;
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
public final class ReserveControllerProviderFactory implements xg.e_2<TorraTroPresenter> {
  private final TorraTroModule module;

  private final gh.a_2<TenantRepository> viewModelProvider;

  private final gh.a_2<TorraTroFragment> dateProvider;

  private final gh.a_2<StateListener<TorraTroState>> itemsProvider;

  private final gh.a_2<AccountRepository> filterProvider;

  private final gh.a_2<DispatcherProvider> scope;

  private final gh.a_2<kotlinx.coroutines.p0_2> coroutineScope;

  private final gh.a_2<EventAnalytics> clockProvider;

  private final gh.a_2<Resources> resourcesProvider;

  private final gh.a_2<PurchasesUtil> sessionProvider;

  private final gh.a_2<PriceFormatter> profileProvider;

  private final gh.a_2<AlertPresenter> listProvider;

  private final gh.a_2<LoadStateStore> stateProvider;

  private final gh.a_2<Navigator> navigatorProvider;

  private final gh.a_2<MessageSource<KeyedItem>> eventsProvider;

  /**
   * The parameter order here must match the order in create, in get() and in providePresenter.
   * Adding or moving one input means changing all four together.
   */
  public ReserveControllerProviderFactory(TorraTroModule module,
      gh.a_2<TenantRepository> viewModelProvider,
      gh.a_2<TorraTroFragment> dateProvider,
      gh.a_2<StateListener<TorraTroState>> itemsProvider,
      gh.a_2<AccountRepository> filterProvider, gh.a_2<DispatcherProvider> scope,
      gh.a_2<kotlinx.coroutines.p0_2> coroutineScope, gh.a_2<EventAnalytics> clockProvider,
      gh.a_2<Resources> resourcesProvider, gh.a_2<PurchasesUtil> sessionProvider,
      gh.a_2<PriceFormatter> profileProvider, gh.a_2<AlertPresenter> listProvider,
      gh.a_2<LoadStateStore> stateProvider, gh.a_2<Navigator> navigatorProvider,
      gh.a_2<MessageSource<KeyedItem>> eventsProvider) {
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
    // All fourteen providers are resolved on every call, left to right, in providePresenter's
    // parameter order. Nothing is cached between calls.
    return provideReserveController(module, viewModelProvider.get(), dateProvider.get(), itemsProvider.get(), filterProvider.get(), scope.get(), coroutineScope.get(), clockProvider.get(), resourcesProvider.get(), sessionProvider.get(), profileProvider.get(), listProvider.get(), stateProvider.get(), navigatorProvider.get(), eventsProvider.get());
  }

  public static ReserveControllerProviderFactory create(TorraTroModule module,
      gh.a_2<TenantRepository> viewModelProvider,
      gh.a_2<TorraTroFragment> dateProvider,
      gh.a_2<StateListener<TorraTroState>> itemsProvider,
      gh.a_2<AccountRepository> filterProvider, gh.a_2<DispatcherProvider> scope,
      gh.a_2<kotlinx.coroutines.p0_2> coroutineScope, gh.a_2<EventAnalytics> clockProvider,
      gh.a_2<Resources> resourcesProvider, gh.a_2<PurchasesUtil> sessionProvider,
      gh.a_2<PriceFormatter> profileProvider, gh.a_2<AlertPresenter> listProvider,
      gh.a_2<LoadStateStore> stateProvider, gh.a_2<Navigator> navigatorProvider,
      gh.a_2<MessageSource<KeyedItem>> eventsProvider) {
    // Only stores the providers. None of the fourteen is resolved until get().
    return new ReserveControllerProviderFactory(module, viewModelProvider, dateProvider, itemsProvider, filterProvider, scope, coroutineScope, clockProvider, resourcesProvider, sessionProvider, profileProvider, listProvider, stateProvider, navigatorProvider, eventsProvider);
  }

  public static TorraTroPresenter provideReserveController(TorraTroModule instance,
      TenantRepository viewModelProvider, TorraTroFragment dateProvider,
      StateListener<TorraTroState> itemsProvider, AccountRepository filterProvider,
      DispatcherProvider scope, kotlinx.coroutines.p0_2 coroutineScope, EventAnalytics clockProvider,
      Resources resourcesProvider, PurchasesUtil sessionProvider, PriceFormatter profileProvider,
      AlertPresenter listProvider, LoadStateStore stateProvider, Navigator navigatorProvider,
      MessageSource<KeyedItem> eventsProvider) {
    // itemsProvider is the StateListener type that ItemsHolderProviderFactory produces.
    // dateProvider is the same TorraTroFragment type that the listener is built from.
    return xg.i_2.e(instance.providePresenter(viewModelProvider, dateProvider, itemsProvider, filterProvider, scope, coroutineScope, clockProvider, resourcesProvider, sessionProvider, profileProvider, listProvider, stateProvider, navigatorProvider, eventsProvider));
  }
}
