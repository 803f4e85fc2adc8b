/*
 * Supplies a ViewEventLogger from ViewEventLoggerModule, given a ScreenViewEvent, EventAnalytics
 * and a Lifecycle. ReservationRepositoryFactory supplies a ScreenViewEvent, and
 * NavigationStateFactory also takes EventAnalytics, so one analytics source can serve both paths
 * when the graph binds them alike. All three inputs are held as providers until get runs.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;

import analytics.EventAnalytics;
import analytics.ScreenViewEvent;
import com.caldano.gritty.analytics.ViewEventLogger;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a ViewEventLogger from ViewEventModule, given a ScreenViewEvent, EventAnalytics and an
 * Lifecycle.
 */
public final class ViewEventLoggerFactory2 implements Factory<ViewEventLogger> {
  private final ViewEventLoggerModule module;

  /**
   * Source of the ScreenViewEvent, whose value is the module's first argument.
   */
  private final Provider<ScreenViewEvent> repositoryProvider;

  private final Provider<EventAnalytics> eventRepositoryProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  /**
   * Stores references only, so building the factory touches no Lifecycle.
   */
  public ViewEventLoggerFactory2(ViewEventLoggerModule module,
      Provider<ScreenViewEvent> repositoryProvider,
      Provider<EventAnalytics> eventRepositoryProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ViewEventLoggerFactory2 create(ViewEventLoggerModule module,
      Provider<ScreenViewEvent> repositoryProvider,
      Provider<EventAnalytics> eventRepositoryProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new ViewEventLoggerFactory2(module, repositoryProvider, eventRepositoryProvider, lifecycleProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static ViewEventLogger provideViewEventLogger(ViewEventLoggerModule instance,
      ScreenViewEvent repository, EventAnalytics eventRepository, Lifecycle lifecycle) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewEventLogger(repository, eventRepository, lifecycle));
  }

  /**
   * Reads the three providers left to right and then calls the module once. A null logger throws
   * NullPointerException, and nothing is kept for the next call.
   */
  @Override
  public ViewEventLogger get() {
    return provideViewEventLogger(module, repositoryProvider.get(), eventRepositoryProvider.get(), lifecycleProvider.get());
  }
}
