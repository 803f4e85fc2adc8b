/*
 * Supplies FilterOptionsStateMachine instances from six providers: a PriceFormatter, a
 * CoroutineScope, a Navigator, analytics, a ScheduleEventListener and Resources. The constructor
 * and create only keep the providers; get() resolves each once, in that order, and passes the
 * values to newInstance, which calls the constructor.
 */
package app.reserve;

import android.content.res.Resources;

import analytics.EventAnalytics;

import pricing.PriceFormatter;

import com.caldano.gritty.ui.navigation.Navigator;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class ScreenStateFactory implements Factory<FilterOptionsStateMachine> {
  /**
   * Named repositoryProvider though it yields a PriceFormatter, which becomes the state machine's
   * first constructor argument.
   */
  private final Provider<PriceFormatter> repositoryProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventAnalytics> analyticsProvider;

  /**
   * Yields a ScheduleEventListener that reaches the state machine as its fifth argument, named
   * handler.
   */
  private final Provider<ScheduleEventListener> handlerProvider;

  private final Provider<Resources> resourcesProvider;

  public ScreenStateFactory(Provider<PriceFormatter> repositoryProvider,
      Provider<CoroutineScope> scopeProvider, Provider<Navigator> navigatorProvider,
      Provider<EventAnalytics> analyticsProvider, Provider<ScheduleEventListener> handlerProvider,
      Provider<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.scopeProvider = scopeProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.handlerProvider = handlerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public FilterOptionsStateMachine get() {
    // Each call builds a new state machine; a provider that throws stops the build, and the
    // providers after it are not asked.
    return newInstance(repositoryProvider.get(), scopeProvider.get(), navigatorProvider.get(), analyticsProvider.get(), handlerProvider.get(), resourcesProvider.get());
  }

  public static ScreenStateFactory create(Provider<PriceFormatter> repositoryProvider,
      Provider<CoroutineScope> scopeProvider, Provider<Navigator> navigatorProvider,
      Provider<EventAnalytics> analyticsProvider, Provider<ScheduleEventListener> handlerProvider,
      Provider<Resources> resourcesProvider) {
    return new ScreenStateFactory(repositoryProvider, scopeProvider, navigatorProvider, analyticsProvider, handlerProvider, resourcesProvider);
  }

  /**
   * Direct construction from resolved values, with parameters in the same order as the constructor
   * and create.
   */
  public static FilterOptionsStateMachine newInstance(PriceFormatter repository,
      CoroutineScope scope, Navigator navigator, EventAnalytics analytics,
      ScheduleEventListener handler, Resources resources) {
    return new FilterOptionsStateMachine(repository, scope, navigator, analytics, handler, resources);
  }
}
