/*
 * get() resolves the TorraTroFragment from provider and passes it with TorraTroModule to the
 * static provideItemsHolder; the listener the module returns is handed back unchanged.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.chat.StateListener;
import app.torratro.TorraTroFragment;
import app.torratro.TorraTroState;

/**
 * Builds a StateListener<TorraTroState> from TorraTroFragment through
 * provideStateCallback. ReserveControllerProviderFactory takes a listener of this type.
 */
public final class ItemsHolderProviderFactory implements Factory<StateListener<TorraTroState>> {
  private final TorraTroModule module;

  /**
   * Resolved again on each get(), so two calls can yield listeners built from different fragments
   * if the provider returns different instances.
   */
  private final Provider<TorraTroFragment> provider;

  public ItemsHolderProviderFactory(TorraTroModule module,
      Provider<TorraTroFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public StateListener<TorraTroState> get() {
    return provideItemsHolder(module, provider.get());
  }

  public static ItemsHolderProviderFactory create(TorraTroModule module,
      Provider<TorraTroFragment> provider) {
    return new ItemsHolderProviderFactory(module, provider);
  }

  public static StateListener<TorraTroState> provideItemsHolder(TorraTroModule instance,
      TorraTroFragment provider) {
    // checkNotNullFromProvides throws NullPointerException if provideStateCallback returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStateCallback(provider));
  }
}
