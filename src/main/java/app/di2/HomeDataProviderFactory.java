/*
 * Supplies a BuyPresenter to the dependency graph by handing thirteen resolved dependencies to
 * BuyModule.providePresenter. The constructor and create only store the module and the thirteen
 * providers. Each get() resolves every provider once, in field order, and passes the values to the
 * static provideHomeData, which calls the module and rejects a null result. Nothing is cached in
 * this class, so every get() calls the module again; any reuse of a presenter depends on the
 * module or on the providers passed in.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import analytics.EventAnalytics;

import android.content.res.Resources;

import app.api.CustomerApi;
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

public final class HomeDataProviderFactory implements Factory<BuyPresenter> {
  /**
   * The module instance that does the actual construction; it is held for the factory's lifetime,
   * so any state it keeps is shared by every get() call.
   */
  private final BuyModule module;

  /**
   * Supplies the CustomerApi. Like every provider field here, it is asked for a value only inside
   * get(), never at construction.
   */
  private final Provider<CustomerApi> dataProvider;

  /**
   * Supplies the PlatformApi, which goes to the module second, right after the CustomerApi.
   */
  private final Provider<PlatformApi> dataProvider2;

  private final Provider<ConflatedEventHolder> conflatedEventHolderProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Resolved on each get(), so each presenter is built with whatever BuyFragment this provider
   * returns at that moment.
   */
  private final Provider<BuyFragment> buyFragmentProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LoadStateStore> loadStateStoreProvider;

  private final Provider<MessageSource<KeyedItem>> messageSourceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<ProductRepositoryProvider> productRepositoryProvider;

  /**
   * Only records its arguments; no provider is called here, so no dependency has to be resolvable
   * until the first get().
   */
  public HomeDataProviderFactory(
      BuyModule module,
      Provider<CustomerApi> dataProvider,
      Provider<PlatformApi> dataProvider2,
      Provider<ConflatedEventHolder> conflatedEventHolderProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<BuyFragment> buyFragmentProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LoadStateStore> loadStateStoreProvider,
      Provider<MessageSource<KeyedItem>> messageSourceProvider,
      Provider<Resources> resourcesProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<ProductRepositoryProvider> productRepositoryProvider) {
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

  @Override
  public BuyPresenter get() {
    // The arguments follow the parameter order of provideHomeData. Every slot has a distinct type,
    // so a reordering fails to compile rather than silently miswiring values.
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
   * Static counterpart of the constructor, taking the same fourteen arguments in the same order.
   */
  public static HomeDataProviderFactory create(
      BuyModule module,
      Provider<CustomerApi> dataProvider,
      Provider<PlatformApi> dataProvider2,
      Provider<ConflatedEventHolder> conflatedEventHolderProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<BuyFragment> buyFragmentProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LoadStateStore> loadStateStoreProvider,
      Provider<MessageSource<KeyedItem>> messageSourceProvider,
      Provider<Resources> resourcesProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<ProductRepositoryProvider> productRepositoryProvider) {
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
   * result passes through Preconditions.checkNotNullFromProvides before it is returned.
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
      CoroutineScope coroutineScope,
      EventAnalytics eventAnalytics,
      ProductRepositoryProvider productRepositoryProvider) {
    // If providePresenter returns null, checkNotNullFromProvides throws NullPointerException at
    // this point, so a null presenter never reaches whatever is being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(dataProvider, dataProvider2, conflatedEventHolder, accountRepository, buyFragment, dispatcher, navigator, loadStateStore, messageSource, resources, coroutineScope, eventAnalytics, productRepositoryProvider));
  }
}
