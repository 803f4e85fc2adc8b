/*
 * Builds a ViewEventLogger through ViewEventLoggerModule from a ScreenViewEvent, an EventAnalytics
 * and a Lifecycle. get resolves the three providers in that order on every call and forwards the
 * values to the static provideViewEventLogger, so each call builds through the module again.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import analytics.EventAnalytics;
import analytics.ScreenViewEvent;
import com.caldano.gritty.analytics.ViewEventLogger;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewEventLoggerFactory implements Factory<ViewEventLogger> {
  private final ViewEventLoggerModule module;

  private final Provider<ScreenViewEvent> eventsProvider;

  /**
   * Named configProvider but typed as EventAnalytics; its value goes to the module's second
   * parameter.
   */
  private final Provider<EventAnalytics> configProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ViewEventLoggerFactory(ViewEventLoggerModule module,
      Provider<ScreenViewEvent> eventsProvider, Provider<EventAnalytics> configProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
    this.configProvider = configProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public ViewEventLogger get() {
    // If any provider throws, the module method is not called, since arguments are evaluated left
    // to right first.
    return provideViewEventLogger(module, eventsProvider.get(), configProvider.get(), lifecycleProvider.get());
  }

  public static ViewEventLoggerFactory create(ViewEventLoggerModule module,
      Provider<ScreenViewEvent> eventsProvider, Provider<EventAnalytics> configProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new ViewEventLoggerFactory(module, eventsProvider, configProvider, lifecycleProvider);
  }

  public static ViewEventLogger provideViewEventLogger(ViewEventLoggerModule instance,
      ScreenViewEvent events, EventAnalytics config, Lifecycle lifecycle) {
    // Rejects a null logger from the module with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideViewEventLogger(events, config, lifecycle));
  }
}
