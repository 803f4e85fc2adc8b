package app.di2;

import analytics.EventAnalytics;
import android.content.Context;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies EventAnalytics built by EventAnalyticsModule from a Context read from contextProvider
 * at each get(). This factory keeps no instance.
 */
public final class ContextBoundFactory implements e_2<EventAnalytics> {
  private final EventAnalyticsModule module;

  private final a_2<Context> contextProvider;

  public ContextBoundFactory(EventAnalyticsModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextBoundFactory create(EventAnalyticsModule module,
      a_2<Context> contextProvider) {
    return new ContextBoundFactory(module, contextProvider);
  }

  public static EventAnalytics provide(EventAnalyticsModule module, Context context) {
    return i_2.e(module.provideEventAnalytics(context));
  }

  @Override
  public EventAnalytics get() {
    return provide(module, contextProvider.get());
  }
}
