/*
 * Supplies a NavigationState by collecting nine inputs from providers and passing them to
 * NavigationModule.provideNavigationState. The first input is a CheckoutFlowState, which
 * CheckoutStateFactory produces from the same module type, so when the two are wired together,
 * building a NavigationState runs that chain first. The other inputs are a CoroutineScope, an
 * AccountRepository, a DispatcherProvider, Resources, a Navigator, a PriceFormatter, PurchasesUtil
 * and EventAnalytics. Every provider is read only inside get.
 */
package app.di2;

import android.content.res.Resources;

import app.account.CheckoutFlowState;
import app.account.NavigationState;
import app.account.PurchasesUtil;
import app.formatting.PriceFormatter;
import app.messages.DispatcherProvider;
import app.tenant.AccountRepository;
import analytics.EventAnalytics;
import com.caldano.gritty.ui.navigation.Navigator;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationStateFactory implements Factory<NavigationState> {
  private final NavigationModule module;

  /**
   * Source of the CheckoutFlowState. Reading it may run CheckoutStateFactory, depending on how the
   * graph binds this provider.
   */
  private final Provider<CheckoutFlowState> checkoutStateProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<AccountRepository> preferencesProvider;

  private final Provider<DispatcherProvider> connectivityProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Navigator> navigationControllerProvider;

  /**
   * Holds a PriceFormatter source, whose value goes to the module as the seventh argument.
   */
  private final Provider<PriceFormatter> routerProvider;

  private final Provider<PurchasesUtil> sessionProvider;

  private final Provider<EventAnalytics> eventRepositoryProvider;

  /**
   * All nine provider types differ, so putting one out of order in the constructor, in create or
   * in get is a compile error rather than a silent swap.
   */
  public NavigationStateFactory(NavigationModule module,
      Provider<CheckoutFlowState> checkoutStateProvider, Provider<CoroutineScope> scopeProvider,
      Provider<AccountRepository> preferencesProvider,
      Provider<DispatcherProvider> connectivityProvider, Provider<Resources> resourcesProvider,
      Provider<Navigator> navigationControllerProvider,
      Provider<PriceFormatter> routerProvider, Provider<PurchasesUtil> sessionProvider,
      Provider<EventAnalytics> eventRepositoryProvider) {
    this.module = module;
    this.checkoutStateProvider = checkoutStateProvider;
    this.scopeProvider = scopeProvider;
    this.preferencesProvider = preferencesProvider;
    this.connectivityProvider = connectivityProvider;
    this.resourcesProvider = resourcesProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  /**
   * Forwards to the constructor with the same ten arguments in the same order.
   */
  public static NavigationStateFactory create(NavigationModule module,
      Provider<CheckoutFlowState> checkoutStateProvider, Provider<CoroutineScope> scopeProvider,
      Provider<AccountRepository> preferencesProvider,
      Provider<DispatcherProvider> connectivityProvider, Provider<Resources> resourcesProvider,
      Provider<Navigator> navigationControllerProvider,
      Provider<PriceFormatter> routerProvider, Provider<PurchasesUtil> sessionProvider,
      Provider<EventAnalytics> eventRepositoryProvider) {
    return new NavigationStateFactory(module, checkoutStateProvider, scopeProvider, preferencesProvider, connectivityProvider, resourcesProvider, navigationControllerProvider, routerProvider, sessionProvider, eventRepositoryProvider);
  }

  /**
   * Static, so it works without a factory. The arguments are passed to the module unchanged and in
   * order, and its result goes through Preconditions.checkNotNullFromProvides.
   */
  public static NavigationState provideNavigationState(NavigationModule instance,
      CheckoutFlowState checkoutState, CoroutineScope scope, AccountRepository preferences,
      DispatcherProvider connectivity, Resources resources, Navigator navigationController,
      PriceFormatter router, PurchasesUtil session, EventAnalytics eventRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationState(checkoutState, scope, preferences, connectivity, resources, navigationController, router, session, eventRepository));
  }

  /**
   * Reads the nine providers left to right and then makes one module call. Because
   * checkoutStateProvider is read first, any work behind it runs before the other inputs are
   * fetched, and nothing is kept for the next call.
   */
  @Override
  public NavigationState get() {
    return provideNavigationState(module, checkoutStateProvider.get(), scopeProvider.get(), preferencesProvider.get(), connectivityProvider.get(), resourcesProvider.get(), navigationControllerProvider.get(), routerProvider.get(), sessionProvider.get(), eventRepositoryProvider.get());
  }
}
