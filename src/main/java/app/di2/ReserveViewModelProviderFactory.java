package app.di2;

import app.chat.MessageSource;
import app.reserve.ReserveStateMachine;
import com.caldano.gritty.ui.reserve.ReserveAction;

/**
 * Adapts ReserveStateMachine into a MessageSource<ReserveAction> through
 * provideReserveActionInput. Nothing is cached, so each get() calls the module again.
 */
public final class ReserveViewModelProviderFactory implements xg.e_2<MessageSource<ReserveAction>> {
  private final RelayModule module;

  private final gh.a_2<ReserveStateMachine> provider;

  public ReserveViewModelProviderFactory(RelayModule module,
      gh.a_2<ReserveStateMachine> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MessageSource<ReserveAction> get() {
    return provideReserveViewModel(module, provider.get());
  }

  public static ReserveViewModelProviderFactory create(RelayModule module,
      gh.a_2<ReserveStateMachine> provider) {
    return new ReserveViewModelProviderFactory(module, provider);
  }

  public static MessageSource<ReserveAction> provideReserveViewModel(RelayModule instance,
      ReserveStateMachine provider) {
    return xg.i_2.e(instance.provideReserveActionInput(provider));
  }
}
