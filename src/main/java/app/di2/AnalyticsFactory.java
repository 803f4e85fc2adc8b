/*
 * Supplies a ScreenViewEvent by asking LocationSelectModule for it on every get call. Nothing is
 * cached, so each request runs the module method again.
 */
package app.di2;

import analytics.ScreenViewEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Factory<ScreenViewEvent> {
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

  /**
   * Throws instead of returning null when the module method yields null.
   */
  public static ScreenViewEvent provideAnalytics(LocationSelectModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationSelectorViewedEvent());
  }
}
