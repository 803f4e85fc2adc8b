/*
 * Supplies a MessageSource<ReserveAction> by passing a ReserveStateMachine to
 * RelayModule.provideReserveActionInput. get() resolves the state machine when called and hands it
 * to the static provideReserveViewModel, so every call goes back to the module.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.chat.MessageSource;
import app.reserve.ReserveStateMachine;
import com.caldano.gritty.ui.reserve.ReserveAction;

public final class ReserveViewModelProviderFactory implements Factory<MessageSource<ReserveAction>> {
  private final RelayModule module;

  /**
   * Holds the ReserveStateMachine, not a view model, resolved on each get().
   */
  private final Provider<ReserveStateMachine> provider;

  public ReserveViewModelProviderFactory(RelayModule module,
      Provider<ReserveStateMachine> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MessageSource<ReserveAction> get() {
    return provideReserveViewModel(module, provider.get());
  }

  public static ReserveViewModelProviderFactory create(RelayModule module,
      Provider<ReserveStateMachine> provider) {
    return new ReserveViewModelProviderFactory(module, provider);
  }

  public static MessageSource<ReserveAction> provideReserveViewModel(RelayModule instance,
      ReserveStateMachine provider) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideReserveActionInput(provider));
  }
}
