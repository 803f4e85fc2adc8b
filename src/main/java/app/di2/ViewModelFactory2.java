package app.di2;

import android.content.res.Resources;
import analytics.EventAnalytics;
import app.api.CoreApi;
import app.api.CustomerApi;
import app.buy.otherpayments.OtherPaymentsFragment;
import app.buy.otherpayments.OtherPaymentsPresenter;
import app.messages.DispatcherProvider;
import app.tenant.AccountRepository;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Builds OtherPaymentsPresenter from eight provided dependencies plus OtherPaymentsModule.
 */
public final class ViewModelFactory2 implements e_2<OtherPaymentsPresenter> {
  private final OtherPaymentsModule module;

  /**
   * Some field names do not match their types: cacheProvider holds CustomerApi, analyticsProvider
   * AccountRepository and loggerProvider EventAnalytics. Match arguments by type.
   */
  private final a_2<CoreApi> apiProvider;

  private final a_2<CustomerApi> cacheProvider;

  private final a_2<OtherPaymentsFragment> navigatorProvider;

  private final a_2<kotlinx.coroutines.p0_2> scopeProvider;

  private final a_2<DispatcherProvider> dispatcherProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<AccountRepository> analyticsProvider;

  private final a_2<EventAnalytics> loggerProvider;

  public ViewModelFactory2(OtherPaymentsModule module, a_2<CoreApi> apiProvider,
      a_2<CustomerApi> cacheProvider, a_2<OtherPaymentsFragment> navigatorProvider,
      a_2<kotlinx.coroutines.p0_2> scopeProvider, a_2<DispatcherProvider> dispatcherProvider,
      a_2<Resources> resourcesProvider, a_2<AccountRepository> analyticsProvider,
      a_2<EventAnalytics> loggerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.navigatorProvider = navigatorProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * All eight providers are queried on each call. They are passed in the parameter order of
   * provideOtherPaymentsPresenter.
   */
  @Override
  public OtherPaymentsPresenter get() {
    return provideViewModel(module, apiProvider.get(), cacheProvider.get(), navigatorProvider.get(), scopeProvider.get(), dispatcherProvider.get(), resourcesProvider.get(), analyticsProvider.get(), loggerProvider.get());
  }

  /**
   * This only stores the providers and queries none of them.
   */
  public static ViewModelFactory2 create(OtherPaymentsModule module, a_2<CoreApi> apiProvider,
      a_2<CustomerApi> cacheProvider, a_2<OtherPaymentsFragment> navigatorProvider,
      a_2<kotlinx.coroutines.p0_2> scopeProvider, a_2<DispatcherProvider> dispatcherProvider,
      a_2<Resources> resourcesProvider, a_2<AccountRepository> analyticsProvider,
      a_2<EventAnalytics> loggerProvider) {
    return new ViewModelFactory2(module, apiProvider, cacheProvider, navigatorProvider, scopeProvider, dispatcherProvider, resourcesProvider, analyticsProvider, loggerProvider);
  }

  /**
   * Lets callers build the presenter directly from ready instances, with no factory.
   */
  public static OtherPaymentsPresenter provideViewModel(OtherPaymentsModule instance,
      CoreApi api, CustomerApi cache, OtherPaymentsFragment navigator, kotlinx.coroutines.p0_2 scope,
      DispatcherProvider dispatcherProvider, Resources resources,
      AccountRepository analytics, EventAnalytics logger) {
    return i_2.e(instance.provideOtherPaymentsPresenter(api, cache, navigator, scope, dispatcherProvider, resources, analytics, logger));
  }
}
