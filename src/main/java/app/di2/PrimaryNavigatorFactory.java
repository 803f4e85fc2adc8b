/*
 * Supplies a ScreenViewEvent from NavigationModule.provideNavigator. It takes no inputs, so get()
 * just calls the static providePrimaryNavigator, which performs the null check.
 */
package app.di2;

import analytics.ScreenViewEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrimaryNavigatorFactory implements Factory<ScreenViewEvent> {
  private final NavigationModule module;

  public PrimaryNavigatorFactory(NavigationModule module) {
   this.module = module;
  }

  @Override
  public ScreenViewEvent get() {
    return providePrimaryNavigator(module);
  }

  public static PrimaryNavigatorFactory create(NavigationModule module) {
   return new PrimaryNavigatorFactory(module);
  }

  public static ScreenViewEvent providePrimaryNavigator(NavigationModule instance) {
   // A null module result throws NullPointerException instead of being injected.
   return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }
}
