package app.di2;

import analytics.ScreenViewEvent;
import xg.e_2;
import xg.i_2;

/**
 * Supplies AboutModule's about-viewed ScreenViewEvent. It takes no input and calls the module on
 * every get().
 */
public final class ServiceFactory implements e_2<ScreenViewEvent> {
  private final AboutModule module;

  public ServiceFactory(AboutModule module) {
    this.module = module;
  }

  public static ServiceFactory create(AboutModule module) {
    return new ServiceFactory(module);
  }

  public static ScreenViewEvent provide(AboutModule module) {
    return i_2.e(module.provideAboutViewedEvent());
  }

  @Override
  public ScreenViewEvent get() {
    return provide(module);
  }
}
