package app.di2;

import analytics.ScreenViewEvent;
import xg.e_2;
import xg.i_2;

/**
 * Takes no providers. Each get() calls provideLocationSelectorViewedEvent again.
 */
public final class AnalyticsFactory implements e_2<ScreenViewEvent> {
  private final LocationSelectModule module;

  public AnalyticsFactory(LocationSelectModule module) {
    this.module = module;
  }

  @Override
  public ScreenViewEvent get() {
    return provideAnalytics(module);
  }

  public static AnalyticsFactory create(LocationSelectModule module) {
    return new AnalyticsFactory(module);
  }

  public static ScreenViewEvent provideAnalytics(LocationSelectModule instance) {
    return i_2.e(instance.provideLocationSelectorViewedEvent());
  }
}
