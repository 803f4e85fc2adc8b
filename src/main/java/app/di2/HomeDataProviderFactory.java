package app.di2;

import analytics.EventAnalytics;

import android.content.res.Resources;

import api.CustomerApi;
import api.PlatformApi;

import app.buy.otherpayments.BuyFragment;
import app.buy.otherpayments.BuyPresenter;
import app.buy.otherpayments.ProductRepositoryProvider;

import com.caldano.gritty.ui.navigation.Navigator;

import app.chat.ConflatedEventHolder;
import app.chat.KeyedItem;
import app.chat.LoadStateStore;
import app.chat.MessageSource;

import app.tenant.AccountRepository;

import app.messages.DispatcherProvider;

/**
 * Builds a BuyPresenter through BuyModule.providePresenter. Providers are only stored at
 * construction, and nothing is resolved until get().
 */
public final class HomeDataProviderFactory implements xg.e_2<BuyPresenter> {
  /**
   * Module instance used for every presenter this factory produces.
   */
  private final BuyModule module;

  private final gh.a_2<CustomerApi> dataProvider;

  private final gh.a_2<PlatformApi> dataProvider2;

  private final gh.a_2<ConflatedEventHolder> conflatedEventHolderProvider;

  private final gh.a_2<AccountRepository> accountRepositoryProvider;

  private final gh.a_2<BuyFragment> buyFragmentProvider;

  private final gh.a_2<DispatcherProvider> dispatcherProvider;

  private final gh.a_2<Navigator> navigatorProvider;

  private final gh.a_2<LoadStateStore> loadStateStoreProvider;

  private final gh.a_2<MessageSource<KeyedItem>> messageSourceProvider;

  private final gh.a_2<Resources> resourcesProvider;

  private final gh.a_2<kotlinx.coroutines.p0_2> coroutineScopeProvider;

  private final gh.a_2<EventAnalytics> eventAnalyticsProvider;

  private final gh.a_2<ProductRepositoryProvider> productRepositoryProvider;

  /**
   * Parameter order must stay the same here, in create and in provideHomeData. CustomerApi comes
   * before PlatformApi in all three.
   */
  public HomeDataProviderFactory(
      BuyModule module,
      gh.a_2<CustomerApi> dataProvider,
      gh.a_2<PlatformApi> dataProvider2,
      gh.a_2<ConflatedEventHolder> conflatedEventHolderProvider,
      gh.a_2<AccountRepository> accountRepositoryProvider,
      gh.a_2<BuyFragment> buyFragmentProvider,
      gh.a_2<DispatcherProvider> dispatcherProvider,
      gh.a_2<Navigator> navigatorProvider,
      gh.a_2<LoadStateStore> loadStateStoreProvider,
      gh.a_2<MessageSource<KeyedItem>> messageSourceProvider,
      gh.a_2<Resources> resourcesProvider,
      gh.a_2<kotlinx.coroutines.p0_2> coroutineScopeProvider,
      gh.a_2<EventAnalytics> eventAnalyticsProvider,
      gh.a_2<ProductRepositoryProvider> productRepositoryProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.dataProvider2 = dataProvider2;
    this.conflatedEventHolderProvider = conflatedEventHolderProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.buyFragmentProvider = buyFragmentProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.navigatorProvider = navigatorProvider;
    this.loadStateStoreProvider = loadStateStoreProvider;
    this.messageSourceProvider = messageSourceProvider;
    this.resourcesProvider = resourcesProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  /**
   * Every call asks all thirteen providers again, in declaration order. Whether instances are
   * shared therefore depends on those providers, not on this factory.
   */
  @Override
  public BuyPresenter get() {
    return provideHomeData(
        module,
        dataProvider.get(),
        dataProvider2.get(),
        conflatedEventHolderProvider.get(),
        accountRepositoryProvider.get(),
        buyFragmentProvider.get(),
        dispatcherProvider.get(),
        navigatorProvider.get(),
        loadStateStoreProvider.get(),
        messageSourceProvider.get(),
        resourcesProvider.get(),
        coroutineScopeProvider.get(),
        eventAnalyticsProvider.get(),
        productRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same fourteen arguments in the same order.
   */
  public static HomeDataProviderFactory create(
      BuyModule module,
      gh.a_2<CustomerApi> dataProvider,
      gh.a_2<PlatformApi> dataProvider2,
      gh.a_2<ConflatedEventHolder> conflatedEventHolderProvider,
      gh.a_2<AccountRepository> accountRepositoryProvider,
      gh.a_2<BuyFragment> buyFragmentProvider,
      gh.a_2<DispatcherProvider> dispatcherProvider,
      gh.a_2<Navigator> navigatorProvider,
      gh.a_2<LoadStateStore> loadStateStoreProvider,
      gh.a_2<MessageSource<KeyedItem>> messageSourceProvider,
      gh.a_2<Resources> resourcesProvider,
      gh.a_2<kotlinx.coroutines.p0_2> coroutineScopeProvider,
      gh.a_2<EventAnalytics> eventAnalyticsProvider,
      gh.a_2<ProductRepositoryProvider> productRepositoryProvider) {
    return new HomeDataProviderFactory(
        module,
        dataProvider,
        dataProvider2,
        conflatedEventHolderProvider,
        accountRepositoryProvider,
        buyFragmentProvider,
        dispatcherProvider,
        navigatorProvider,
        loadStateStoreProvider,
        messageSourceProvider,
        resourcesProvider,
        coroutineScopeProvider,
        eventAnalyticsProvider,
        productRepositoryProvider);
  }

  /**
   * Can be called directly with already resolved values, bypassing the providers. The module's
   * result passes through xg.i_2.e before it is returned.
   */
  public static BuyPresenter provideHomeData(
      BuyModule instance,
      CustomerApi dataProvider,
      PlatformApi dataProvider2,
      ConflatedEventHolder conflatedEventHolder,
      AccountRepository accountRepository,
      BuyFragment buyFragment,
      DispatcherProvider dispatcher,
      Navigator navigator,
      LoadStateStore loadStateStore,
      MessageSource<KeyedItem> messageSource,
      Resources resources,
      kotlinx.coroutines.p0_2 coroutineScope,
      EventAnalytics eventAnalytics,
      ProductRepositoryProvider productRepositoryProvider) {
    return xg.i_2.e(instance.providePresenter(dataProvider, dataProvider2, conflatedEventHolder, accountRepository, buyFragment, dispatcher, navigator, loadStateStore, messageSource, resources, coroutineScope, eventAnalytics, productRepositoryProvider));
  }
}
