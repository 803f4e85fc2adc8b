package app.di2;

import androidx.lifecycle.m_2;

import analytics.EventAnalytics;
import analytics.ScreenViewEvent;
import com.caldano.gritty.analytics.ViewEventLogger;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a ViewEventLogger from ViewEventModule, given a ScreenViewEvent, EventAnalytics and an
 * m_2.
 */
public final class ViewEventLoggerFactory2 implements e_2<ViewEventLogger> {
  private final ViewEventModule module;

  private final a_2<ScreenViewEvent> repositoryProvider;

  private final a_2<EventAnalytics> eventRepositoryProvider;

  private final a_2<m_2> lifecycleProvider;

  /**
   * Only stores the sources and reads none of them, so nothing is resolved until get().
   */
  public ViewEventLoggerFactory2(ViewEventModule module,
      a_2<ScreenViewEvent> repositoryProvider,
      a_2<EventAnalytics> eventRepositoryProvider,
      a_2<m_2> lifecycleProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ViewEventLoggerFactory2 create(ViewEventModule module,
      a_2<ScreenViewEvent> repositoryProvider,
      a_2<EventAnalytics> eventRepositoryProvider,
      a_2<m_2> lifecycleProvider) {
    return new ViewEventLoggerFactory2(module, repositoryProvider, eventRepositoryProvider, lifecycleProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through i_2.e.
   */
  public static ViewEventLogger provideViewEventLogger(ViewEventModule instance,
      ScreenViewEvent repository, EventAnalytics eventRepository, m_2 lifecycle) {
    return i_2.e(instance.provideViewEventLogger(repository, eventRepository, lifecycle));
  }

  @Override
  public ViewEventLogger get() {
    // Arguments are evaluated left to right, so the sources are read in declared order on every
    // call.
    return provideViewEventLogger(module, repositoryProvider.get(), eventRepositoryProvider.get(), lifecycleProvider.get());
  }
}
