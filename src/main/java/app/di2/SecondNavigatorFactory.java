/*
 * Supplies a ScreenViewEvent from GiftCardModule.provideNavigator. It takes no inputs, so get()
 * simply calls the static provideSecondNavigator, which checks for null.
 */
package app.di2;

import analytics.ScreenViewEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondNavigatorFactory implements Factory<ScreenViewEvent> {
  private final GiftCardModule module;

  public SecondNavigatorFactory(GiftCardModule module) {
   this.module = module;
  }

  @Override
  public ScreenViewEvent get() {
    return provideSecondNavigator(module);
  }

  public static SecondNavigatorFactory create(GiftCardModule module) {
   return new SecondNavigatorFactory(module);
  }

  public static ScreenViewEvent provideSecondNavigator(GiftCardModule instance) {
   // A null module result throws NullPointerException instead of being injected.
   return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }
}
