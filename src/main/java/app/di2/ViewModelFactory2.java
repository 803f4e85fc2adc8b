/*
 * Builds the OtherPaymentsPresenter through OtherPaymentsModule.provideOtherPaymentsPresenter from
 * eight inputs: a CoreApi, a CustomerApi, the OtherPaymentsFragment, a CoroutineScope, a
 * DispatcherProvider, Resources, an AccountRepository and an EventAnalytics. get resolves all
 * eight providers on each call and forwards them to the static provideViewModel, which adds a
 * non-null check. Only the module and the providers are stored, so the module builds the presenter
 * anew each time get runs.
 */
package app.di2;

import kotlinx.coroutines.CoroutineScope;
import android.content.res.Resources;
import analytics.EventAnalytics;
import app.api.CoreApi;
import app.api.CustomerApi;
import app.buy.otherpayments.OtherPaymentsFragment;
import app.buy.otherpayments.OtherPaymentsPresenter;
import app.messages.DispatcherProvider;
import app.tenant.AccountRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelFactory2 implements Factory<OtherPaymentsPresenter> {
  private final OtherPaymentsModule module;

  private final Provider<CoreApi> apiProvider;

  /**
   * Several field and parameter names differ from their types; for example, cacheProvider holds a
   * CustomerApi and analyticsProvider an AccountRepository. The types decide what is injected.
   */
  private final Provider<CustomerApi> cacheProvider;

  private final Provider<OtherPaymentsFragment> navigatorProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AccountRepository> analyticsProvider;

  private final Provider<EventAnalytics> loggerProvider;

  public ViewModelFactory2(OtherPaymentsModule module, Provider<CoreApi> apiProvider,
      Provider<CustomerApi> cacheProvider, Provider<OtherPaymentsFragment> navigatorProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<Resources> resourcesProvider, Provider<AccountRepository> analyticsProvider,
      Provider<EventAnalytics> loggerProvider) {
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

  @Override
  public OtherPaymentsPresenter get() {
    // Values are taken left to right in the module method's parameter order; a provider that
    // throws stops the build before the module runs.
    return provideViewModel(module, apiProvider.get(), cacheProvider.get(), navigatorProvider.get(), scopeProvider.get(), dispatcherProvider.get(), resourcesProvider.get(), analyticsProvider.get(), loggerProvider.get());
  }

  public static ViewModelFactory2 create(OtherPaymentsModule module, Provider<CoreApi> apiProvider,
      Provider<CustomerApi> cacheProvider, Provider<OtherPaymentsFragment> navigatorProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<Resources> resourcesProvider, Provider<AccountRepository> analyticsProvider,
      Provider<EventAnalytics> loggerProvider) {
    return new ViewModelFactory2(module, apiProvider, cacheProvider, navigatorProvider, scopeProvider, dispatcherProvider, resourcesProvider, analyticsProvider, loggerProvider);
  }

  public static OtherPaymentsPresenter provideViewModel(OtherPaymentsModule instance,
      CoreApi api, CustomerApi cache, OtherPaymentsFragment navigator, CoroutineScope scope,
      DispatcherProvider dispatcherProvider, Resources resources,
      AccountRepository analytics, EventAnalytics logger) {
    // A null presenter from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOtherPaymentsPresenter(api, cache, navigator, scope, dispatcherProvider, resources, analytics, logger));
  }
}
