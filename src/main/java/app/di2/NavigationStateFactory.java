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
import gh.a_2;
import kotlinx.coroutines.p0_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a NavigationState from NavigationModule and nine sources. The sources are matched by
 * position across the constructor, create, provideNavigationState and the module call.
 */
public final class NavigationStateFactory implements e_2<NavigationState> {
  private final NavigationModule module;

  private final a_2<CheckoutFlowState> checkoutStateProvider;

  private final a_2<p0_2> scopeProvider;

  private final a_2<AccountRepository> preferencesProvider;

  private final a_2<DispatcherProvider> connectivityProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<Navigator> navigationControllerProvider;

  private final a_2<PriceFormatter> routerProvider;

  private final a_2<PurchasesUtil> sessionProvider;

  private final a_2<EventAnalytics> eventRepositoryProvider;

  /**
   * Only stores the nine sources and reads none of them, so constructing the factory resolves
   * nothing. The fields are final, so the sources are fixed for the factory's life.
   */
  public NavigationStateFactory(NavigationModule module,
      a_2<CheckoutFlowState> checkoutStateProvider, a_2<p0_2> scopeProvider,
      a_2<AccountRepository> preferencesProvider,
      a_2<DispatcherProvider> connectivityProvider, a_2<Resources> resourcesProvider,
      a_2<Navigator> navigationControllerProvider,
      a_2<PriceFormatter> routerProvider, a_2<PurchasesUtil> sessionProvider,
      a_2<EventAnalytics> eventRepositoryProvider) {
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
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static NavigationStateFactory create(NavigationModule module,
      a_2<CheckoutFlowState> checkoutStateProvider, a_2<p0_2> scopeProvider,
      a_2<AccountRepository> preferencesProvider,
      a_2<DispatcherProvider> connectivityProvider, a_2<Resources> resourcesProvider,
      a_2<Navigator> navigationControllerProvider,
      a_2<PriceFormatter> routerProvider, a_2<PurchasesUtil> sessionProvider,
      a_2<EventAnalytics> eventRepositoryProvider) {
    return new NavigationStateFactory(module, checkoutStateProvider, scopeProvider, preferencesProvider, connectivityProvider, resourcesProvider, navigationControllerProvider, routerProvider, sessionProvider, eventRepositoryProvider);
  }

  /**
   * Static, so it works without a factory. The arguments are passed to the module unchanged and in
   * order, and its result goes through i_2.e.
   */
  public static NavigationState provideNavigationState(NavigationModule instance,
      CheckoutFlowState checkoutState, p0_2 scope, AccountRepository preferences,
      DispatcherProvider connectivity, Resources resources, Navigator navigationController,
      PriceFormatter router, PurchasesUtil session, EventAnalytics eventRepository) {
    return i_2.e(instance.provideNavigationState(checkoutState, scope, preferences, connectivity, resources, navigationController, router, session, eventRepository));
  }

  @Override
  public NavigationState get() {
    // Arguments are evaluated left to right, so checkout state is read first and event analytics
    // last. All nine are read on every call, and nothing is stored between calls.
    return provideNavigationState(module, checkoutStateProvider.get(), scopeProvider.get(), preferencesProvider.get(), connectivityProvider.get(), resourcesProvider.get(), navigationControllerProvider.get(), routerProvider.get(), sessionProvider.get(), eventRepositoryProvider.get());
  }
}
