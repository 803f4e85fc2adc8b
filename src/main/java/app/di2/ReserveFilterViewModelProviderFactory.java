package app.di2;

import app.chat.MessageSource;
import app.reserve.ReserveViewModel;
import com.caldano.gritty.ui.reserve.ReserveFormState;

/**
 * Adapts ReserveViewModel into a MessageSource<ReserveFormState> through
 * provideReserveBookingInput. The view model is requested again on each get().
 */
public final class ReserveFilterViewModelProviderFactory implements xg.e_2<MessageSource<ReserveFormState>> {
  private final RelayModule module;

  private final gh.a_2<ReserveViewModel> provider;

  public ReserveFilterViewModelProviderFactory(RelayModule module,
      gh.a_2<ReserveViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MessageSource<ReserveFormState> get() {
    return provideReserveFilterViewModel(module, provider.get());
  }

  public static ReserveFilterViewModelProviderFactory create(RelayModule module,
      gh.a_2<ReserveViewModel> provider) {
    return new ReserveFilterViewModelProviderFactory(module, provider);
  }

  public static MessageSource<ReserveFormState> provideReserveFilterViewModel(RelayModule instance,
      ReserveViewModel provider) {
    return xg.i_2.e(instance.provideReserveBookingInput(provider));
  }
}
