package app.di2;

import analytics.EventAnalytics;
import analytics.ScreenViewEvent;
import com.caldano.gritty.analytics.ViewEventLogger;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Builds ViewEventLogger from a ScreenViewEvent, an EventAnalytics and a lifecycle value.
 */
public final class ViewEventLoggerFactory implements e_2<ViewEventLogger> {
  private final ViewEventLoggerModule module;

  private final a_2<ScreenViewEvent> eventsProvider;

  /**
   * Despite its name, configProvider supplies EventAnalytics.
   */
  private final a_2<EventAnalytics> configProvider;

  private final a_2<androidx.lifecycle.m_2> lifecycleProvider;

  public ViewEventLoggerFactory(ViewEventLoggerModule module,
      a_2<ScreenViewEvent> eventsProvider, a_2<EventAnalytics> configProvider,
      a_2<androidx.lifecycle.m_2> lifecycleProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
    this.configProvider = configProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  /**
   * All three providers are queried on every call.
   */
  @Override
  public ViewEventLogger get() {
    return provideViewEventLogger(module, eventsProvider.get(), configProvider.get(), lifecycleProvider.get());
  }

  public static ViewEventLoggerFactory create(ViewEventLoggerModule module,
      a_2<ScreenViewEvent> eventsProvider, a_2<EventAnalytics> configProvider,
      a_2<androidx.lifecycle.m_2> lifecycleProvider) {
    return new ViewEventLoggerFactory(module, eventsProvider, configProvider, lifecycleProvider);
  }

  /**
   * The order is events, analytics, lifecycle, matching provideViewEventLogger.
   */
  public static ViewEventLogger provideViewEventLogger(ViewEventLoggerModule instance,
      ScreenViewEvent events, EventAnalytics config, androidx.lifecycle.m_2 lifecycle) {
    return i_2.e(instance.provideViewEventLogger(events, config, lifecycle));
  }
}
