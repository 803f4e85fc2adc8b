package app.di2;

import analytics.EventAnalytics;
import app.googlepay.GooglePayCheckoutFragment;
import app.googlepay.ReserveFeed;
import app.messages.DispatcherProvider;
import stripe.StripeManager;

/**
 * Builds ReserveFeed through GooglePayModule.provideGooglePayPresenter. The field names do not
 * follow their types: apiService holds a DispatcherProvider, userStore the checkout fragment,
 * cacheStore a StripeManager and clock an EventAnalytics.
 */
public final class ReservationRepositoryFactory2 implements xg.e_2<ReserveFeed> {
  private final GooglePayModule module;

  private final gh.a_2<DispatcherProvider> apiService;

  private final gh.a_2<GooglePayCheckoutFragment> userStore;

  private final gh.a_2<StripeManager> cacheStore;

  private final gh.a_2<kotlinx.coroutines.p0_2> scope;

  private final gh.a_2<EventAnalytics> clock;

  public ReservationRepositoryFactory2(GooglePayModule module,
      gh.a_2<DispatcherProvider> apiService, gh.a_2<GooglePayCheckoutFragment> userStore,
      gh.a_2<StripeManager> cacheStore, gh.a_2<kotlinx.coroutines.p0_2> scope,
      gh.a_2<EventAnalytics> clock) {
    this.module = module;
    this.apiService = apiService;
    this.userStore = userStore;
    this.cacheStore = cacheStore;
    this.scope = scope;
    this.clock = clock;
  }

  @Override
  public ReserveFeed get() {
    // All five providers are resolved on each call, in the module method's parameter order.
    return provideReservationRepository(module, apiService.get(), userStore.get(), cacheStore.get(), scope.get(), clock.get());
  }

  public static ReservationRepositoryFactory2 create(GooglePayModule module,
      gh.a_2<DispatcherProvider> apiService, gh.a_2<GooglePayCheckoutFragment> userStore,
      gh.a_2<StripeManager> cacheStore, gh.a_2<kotlinx.coroutines.p0_2> scope,
      gh.a_2<EventAnalytics> clock) {
    return new ReservationRepositoryFactory2(module, apiService, userStore, cacheStore, scope, clock);
  }

  public static ReserveFeed provideReservationRepository(GooglePayModule instance,
      DispatcherProvider apiService, GooglePayCheckoutFragment userStore, StripeManager cacheStore,
      kotlinx.coroutines.p0_2 scope, EventAnalytics clock) {
    return xg.i_2.e(instance.provideGooglePayPresenter(apiService, userStore, cacheStore, scope, clock));
  }
}
