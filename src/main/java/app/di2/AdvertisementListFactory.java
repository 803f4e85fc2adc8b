/*
 * Supplies a MessageSource of Advertisement by passing an AdvertisementInput from its provider
 * into RelayModule.provideAdvertisementInput. The instance get() and the static
 * provideAdvertisements share one call path, so both apply the same non-null check.
 */
package app.di2;

import app.chat.MessageSource;
import app.ui.components.AdvertisementInput;
import com.caldano.gritty.repository.models.Advertisement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdvertisementListFactory implements Factory<MessageSource<Advertisement>> {
  private final RelayModule module;

  private final Provider<AdvertisementInput> inputProvider;

  public AdvertisementListFactory(RelayModule module,
      Provider<AdvertisementInput> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static MessageSource<Advertisement> provideAdvertisements(RelayModule instance,
      AdvertisementInput input) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertisementInput(input));
  }

  public static AdvertisementListFactory create(RelayModule module,
      Provider<AdvertisementInput> inputProvider) {
    return new AdvertisementListFactory(module, inputProvider);
  }

  @Override
  public MessageSource<Advertisement> get() {
    // The input provider is asked on every call, so how often the input is reused depends on that
    // provider's scope.
    return provideAdvertisements(module, inputProvider.get());
  }
}
