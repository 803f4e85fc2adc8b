/*
 * Wraps ScheduleModule2 so the graph can obtain a ScreenViewEvent on demand.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics.ScreenViewEvent;

/**
 * Has no providers: each get() asks ScheduleModule2.provideViewedEvent for a ScreenViewEvent,
 * passed through Preconditions.checkNotNullFromProvides.
 */
public final class ProvideDataSourceFactory implements Factory<ScreenViewEvent> {
  private final ScheduleModule2 module;

  public ProvideDataSourceFactory(ScheduleModule2 module) {
    this.module = module;
  }

  @Override
  public ScreenViewEvent get() {
    // Nothing is cached, so a second get() calls provideViewedEvent again.
    return provideDataSource(module);
  }

  public static ProvideDataSourceFactory create(ScheduleModule2 module) {
    return new ProvideDataSourceFactory(module);
  }

  public static ScreenViewEvent provideDataSource(ScheduleModule2 instance) {
    // A null from provideViewedEvent surfaces as a NullPointerException at this call.
    return Preconditions.checkNotNullFromProvides(instance.provideViewedEvent());
  }
}
