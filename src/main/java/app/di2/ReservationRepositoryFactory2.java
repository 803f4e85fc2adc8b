/*
 * Produces a ReserveFeed from GooglePayModule.provideGooglePayPresenter using five providers.
 * get() resolves the DispatcherProvider, GooglePayCheckoutFragment, StripeManager, CoroutineScope
 * and EventAnalytics in that order and passes them by position to the static
 * provideReservationRepository, so each call builds through the module again. Field names do not
 * follow their types.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import analytics.EventAnalytics;
import app.googlepay.GooglePayCheckoutFragment;
import app.googlepay.ReserveFeed;
import app.messages.DispatcherProvider;
import stripe.StripeManager;

public final class ReservationRepositoryFactory2 implements Factory<ReserveFeed> {
  private final GooglePayModule module;

  /**
   * Holds the DispatcherProvider, the first module argument.
   */
  private final Provider<DispatcherProvider> apiService;

  /**
   * Holds the GooglePayCheckoutFragment passed second.
   */
  private final Provider<GooglePayCheckoutFragment> userStore;

  /**
   * Holds the StripeManager passed third.
   */
  private final Provider<StripeManager> cacheStore;

  private final Provider<CoroutineScope> scope;

  /**
   * Holds the EventAnalytics passed last; it is not a clock.
   */
  private final Provider<EventAnalytics> clock;

  public ReservationRepositoryFactory2(GooglePayModule module,
      Provider<DispatcherProvider> apiService, Provider<GooglePayCheckoutFragment> userStore,
      Provider<StripeManager> cacheStore, Provider<CoroutineScope> scope,
      Provider<EventAnalytics> clock) {
    this.module = module;
    this.apiService = apiService;
    this.userStore = userStore;
    this.cacheStore = cacheStore;
    this.scope = scope;
    this.clock = clock;
  }

  @Override
  public ReserveFeed get() {
    return provideReservationRepository(module, apiService.get(), userStore.get(), cacheStore.get(), scope.get(), clock.get());
  }

  public static ReservationRepositoryFactory2 create(GooglePayModule module,
      Provider<DispatcherProvider> apiService, Provider<GooglePayCheckoutFragment> userStore,
      Provider<StripeManager> cacheStore, Provider<CoroutineScope> scope,
      Provider<EventAnalytics> clock) {
    return new ReservationRepositoryFactory2(module, apiService, userStore, cacheStore, scope, clock);
  }

  public static ReserveFeed provideReservationRepository(GooglePayModule instance,
      DispatcherProvider apiService, GooglePayCheckoutFragment userStore, StripeManager cacheStore,
      CoroutineScope scope, EventAnalytics clock) {
    // A null presenter from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGooglePayPresenter(apiService, userStore, cacheStore, scope, clock));
  }
}
