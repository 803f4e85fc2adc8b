/*
 * Supplies a ScreenViewEvent from NavigatorModule.provideNavigator. It takes no inputs, so get()
 * just calls the static provideNavigator, which checks for null.
 */
package app.di2;

import analytics.ScreenViewEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorFactory implements Factory<ScreenViewEvent> {
  private final NavigatorModule module;

  public NavigatorFactory(NavigatorModule module) {
   this.module = module;
  }

  @Override
  public ScreenViewEvent get() {
    return provideNavigator(module);
  }

  public static NavigatorFactory create(NavigatorModule module) {
   return new NavigatorFactory(module);
  }

  public static ScreenViewEvent provideNavigator(NavigatorModule instance) {
   // A null module result throws NullPointerException here.
   return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }
}
