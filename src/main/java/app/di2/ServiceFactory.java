/*
 * Supplies a ScreenViewEvent from AboutModule.provideAboutViewedEvent, calling it once per get()
 * with no inputs; a null result throws a NullPointerException rather than reaching the caller.
 */
package app.di2;

import analytics.ScreenViewEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<ScreenViewEvent> {
  private final AboutModule module;

  public ServiceFactory(AboutModule module) {
    this.module = module;
  }

  public static ServiceFactory create(AboutModule module) {
    return new ServiceFactory(module);
  }

  public static ScreenViewEvent provide(AboutModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAboutViewedEvent());
  }

  @Override
  public ScreenViewEvent get() {
    return provide(module);
  }
}
