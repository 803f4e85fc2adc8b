package app.reserve;

import android.content.res.Resources;

import analytics.EventAnalytics;

import pricing.PriceFormatter;

import com.caldano.gritty.ui.navigation.Navigator;

import gh.a_2;

import kotlinx.coroutines.p0_2;

import xg.e_2;

/**
 * Builds a FilterOptionsStateMachine from six providers that stay unresolved until get() is
 * called. Nothing is fetched when the factory is constructed.
 */
public final class ScreenStateFactory implements e_2<FilterOptionsStateMachine> {
  private final a_2<PriceFormatter> repositoryProvider;

  private final a_2<p0_2> scopeProvider;

  private final a_2<Navigator> navigatorProvider;

  private final a_2<EventAnalytics> analyticsProvider;

  private final a_2<ScheduleEventListener> handlerProvider;

  private final a_2<Resources> resourcesProvider;

  public ScreenStateFactory(a_2<PriceFormatter> repositoryProvider,
      a_2<p0_2> scopeProvider, a_2<Navigator> navigatorProvider,
      a_2<EventAnalytics> analyticsProvider, a_2<ScheduleEventListener> handlerProvider,
      a_2<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.scopeProvider = scopeProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.handlerProvider = handlerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public FilterOptionsStateMachine get() {
    // Every call resolves all six providers, left to right, and returns a new state machine.
    // Whether the dependencies are shared between calls is up to the providers.
    return newInstance(repositoryProvider.get(), scopeProvider.get(), navigatorProvider.get(), analyticsProvider.get(), handlerProvider.get(), resourcesProvider.get());
  }

  public static ScreenStateFactory create(a_2<PriceFormatter> repositoryProvider,
      a_2<p0_2> scopeProvider, a_2<Navigator> navigatorProvider,
      a_2<EventAnalytics> analyticsProvider, a_2<ScheduleEventListener> handlerProvider,
      a_2<Resources> resourcesProvider) {
    return new ScreenStateFactory(repositoryProvider, scopeProvider, navigatorProvider, analyticsProvider, handlerProvider, resourcesProvider);
  }

  /**
   * Takes values the caller has already resolved. Here repository is the PriceFormatter and
   * handler is the ScheduleEventListener.
   */
  public static FilterOptionsStateMachine newInstance(PriceFormatter repository,
      p0_2 scope, Navigator navigator, EventAnalytics analytics,
      ScheduleEventListener handler, Resources resources) {
    return new FilterOptionsStateMachine(repository, scope, navigator, analytics, handler, resources);
  }
}
