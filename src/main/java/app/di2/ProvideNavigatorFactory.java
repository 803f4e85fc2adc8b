package app.di2;

import analytics.ScreenViewEvent;

/**
 * Has no providers: each get() asks BuyModule.provideViewedEvent for a ScreenViewEvent.
 */
public final class ProvideNavigatorFactory implements xg.e_2<ScreenViewEvent> {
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
    return xg.i_2.e(instance.provideViewedEvent());
  }
}
