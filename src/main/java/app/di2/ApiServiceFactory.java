package app.di2;

import analytics.ScreenViewEvent;
import xg.e_2;
import xg.i_2;

/**
 * Supplies the ScreenViewEvent from ClassesCompletedModule. It needs no other input, and every
 * get() calls the module afresh.
 */
public final class ApiServiceFactory implements e_2<ScreenViewEvent> {
  private final ClassesCompletedModule module;

  public ApiServiceFactory(ClassesCompletedModule module) {
    this.module = module;
  }

  public static ApiServiceFactory create(ClassesCompletedModule module) {
    return new ApiServiceFactory(module);
  }

  public static ScreenViewEvent provide(ClassesCompletedModule module) {
    return i_2.e(module.provideViewedEvent());
  }

  @Override
  public ScreenViewEvent get() {
    return provide(module);
  }
}
