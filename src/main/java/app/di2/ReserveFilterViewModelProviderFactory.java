/*
 * Supplies a MessageSource<ReserveFormState> by passing a ReserveViewModel to
 * RelayModule.provideReserveBookingInput. get() resolves the view model when called and delegates
 * to the static provideReserveFilterViewModel, keeping nothing between calls.
 * ReserveViewModelProviderFactory follows the same pattern for ReserveAction messages from a
 * ReserveStateMachine.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.chat.MessageSource;
import app.reserve.ReserveViewModel;
import com.caldano.gritty.ui.reserve.ReserveFormState;

public final class ReserveFilterViewModelProviderFactory implements Factory<MessageSource<ReserveFormState>> {
  private final RelayModule module;

  private final Provider<ReserveViewModel> provider;

  public ReserveFilterViewModelProviderFactory(RelayModule module,
      Provider<ReserveViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MessageSource<ReserveFormState> get() {
    return provideReserveFilterViewModel(module, provider.get());
  }

  public static ReserveFilterViewModelProviderFactory create(RelayModule module,
      Provider<ReserveViewModel> provider) {
    return new ReserveFilterViewModelProviderFactory(module, provider);
  }

  public static MessageSource<ReserveFormState> provideReserveFilterViewModel(RelayModule instance,
      ReserveViewModel provider) {
    // A null source from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideReserveBookingInput(provider));
  }
}
