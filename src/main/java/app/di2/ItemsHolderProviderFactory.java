package app.di2;

import app.chat.StateListener;
import app.torratro.TorraTroFragment;
import app.torratro.TorraTroState;

/**
 * Builds a StateListener<TorraTroState> from TorraTroFragment through
 * provideStateCallback. ReserveControllerProviderFactory takes a listener of this type.
 */
public final class ItemsHolderProviderFactory implements xg.e_2<StateListener<TorraTroState>> {
  private final TorraTroModule module;

  private final gh.a_2<TorraTroFragment> provider;

  public ItemsHolderProviderFactory(TorraTroModule module,
      gh.a_2<TorraTroFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public StateListener<TorraTroState> get() {
    return provideItemsHolder(module, provider.get());
  }

  public static ItemsHolderProviderFactory create(TorraTroModule module,
      gh.a_2<TorraTroFragment> provider) {
    return new ItemsHolderProviderFactory(module, provider);
  }

  public static StateListener<TorraTroState> provideItemsHolder(TorraTroModule instance,
      TorraTroFragment provider) {
    return xg.i_2.e(instance.provideStateCallback(provider));
  }
}
