/*
 * Turns an AdvertisementInput from sessionProvider into a Consumer<Advertisement> through
 * RelayModule.provideAdvertisementObservable. get() resolves the input when it is called and hands
 * both to the static provideAdvertisements, so nothing is cached between calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.chat.Consumer;
import app.ui.components.AdvertisementInput;
import com.caldano.gritty.repository.models.Advertisement;

public final class AdvertisementsProviderFactory implements Factory<Consumer<Advertisement>> {
  private final RelayModule module;

  private final Provider<AdvertisementInput> sessionProvider;

  public AdvertisementsProviderFactory(RelayModule module,
      Provider<AdvertisementInput> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Consumer<Advertisement> get() {
    return provideAdvertisements(module, sessionProvider.get());
  }

  public static AdvertisementsProviderFactory create(RelayModule module,
      Provider<AdvertisementInput> sessionProvider) {
    return new AdvertisementsProviderFactory(module, sessionProvider);
  }

  public static Consumer<Advertisement> provideAdvertisements(RelayModule instance,
      AdvertisementInput sessionProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of get() never receive a null consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertisementObservable(sessionProvider));
  }
}
