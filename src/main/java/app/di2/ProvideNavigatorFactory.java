/*
 * Provides a ScreenViewEvent from BuyModule.provideViewedEvent. It needs only the module, calls
 * that method again on each get(), and throws NullPointerException on a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics.ScreenViewEvent;

public final class ProvideNavigatorFactory implements Factory<ScreenViewEvent> {
  private final BuyModule module;

  public ProvideNavigatorFactory(BuyModule module) {
    this.module = module;
  }

  @Override
  public ScreenViewEvent get() {
    return provideNavigator(module);
  }

  public static ProvideNavigatorFactory create(BuyModule module) {
    return new ProvideNavigatorFactory(module);
  }

  public static ScreenViewEvent provideNavigator(BuyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewedEvent());
  }
}
