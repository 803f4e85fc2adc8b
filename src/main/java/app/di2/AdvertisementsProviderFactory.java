package app.di2;

import app.chat.Consumer;
import app.ui.components.AdvertisementInput;
import com.caldano.gritty.repository.models.Advertisement;

/**
 * Wraps an AdvertisementInput, the type SessionProviderFactory2 produces, into a
 * Consumer<Advertisement> through provideAdvertisementObservable. Each get() calls the module
 * again.
 */
public final class AdvertisementsProviderFactory implements xg.e_2<Consumer<Advertisement>> {
  private final RelayModule module;

  private final gh.a_2<AdvertisementInput> sessionProvider;

  public AdvertisementsProviderFactory(RelayModule module,
      gh.a_2<AdvertisementInput> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Consumer<Advertisement> get() {
    return provideAdvertisements(module, sessionProvider.get());
  }

  public static AdvertisementsProviderFactory create(RelayModule module,
      gh.a_2<AdvertisementInput> sessionProvider) {
    return new AdvertisementsProviderFactory(module, sessionProvider);
  }

  public static Consumer<Advertisement> provideAdvertisements(RelayModule instance,
      AdvertisementInput sessionProvider) {
    return xg.i_2.e(instance.provideAdvertisementObservable(sessionProvider));
  }
}
