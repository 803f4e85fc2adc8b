/*
 * Supplies an EventAnalytics from EventAnalyticsModule.provideEventAnalytics, feeding it the
 * Context that contextProvider yields. The Context is fetched again on each get(), and a null
 * result from the module throws rather than reaching the caller.
 */
package app.di2;

import analytics.EventAnalytics;
import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextBoundFactory implements Factory<EventAnalytics> {
  private final EventAnalyticsModule module;

  private final Provider<Context> contextProvider;

  public ContextBoundFactory(EventAnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextBoundFactory create(EventAnalyticsModule module,
      Provider<Context> contextProvider) {
    return new ContextBoundFactory(module, contextProvider);
  }

  /**
   * Usable without a factory instance when the Context is already at hand.
   */
  public static EventAnalytics provide(EventAnalyticsModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideEventAnalytics(context));
  }

  @Override
  public EventAnalytics get() {
    return provide(module, contextProvider.get());
  }
}
