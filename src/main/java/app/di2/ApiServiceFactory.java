/*
 * Supplies the ScreenViewEvent returned by ClassesCompletedModule.provideViewedEvent, which takes
 * no arguments, so each get() is one call on the held module; a null result throws a
 * NullPointerException instead of being returned.
 */
package app.di2;

import analytics.ScreenViewEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<ScreenViewEvent> {
  private final ClassesCompletedModule module;

  public ApiServiceFactory(ClassesCompletedModule module) {
    this.module = module;
  }

  public static ApiServiceFactory create(ClassesCompletedModule module) {
    return new ApiServiceFactory(module);
  }

  public static ScreenViewEvent provide(ClassesCompletedModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideViewedEvent());
  }

  @Override
  public ScreenViewEvent get() {
    return provide(module);
  }
}
