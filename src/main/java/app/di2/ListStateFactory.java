package app.di2;

import app.chat.MessageSource;
import app.chat.VisibilityState;
import app.chat.VisibilityViewModel;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a MessageSource<VisibilityState> via provideLocationInput. FilteredListFactory uses the
 * same view model type for a Consumer.
 */
public final class ListStateFactory implements e_2<MessageSource<VisibilityState>> {
  private final RelayModule module;

  private final a_2<VisibilityViewModel> provider;

  public ListStateFactory(RelayModule module, a_2<VisibilityViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Queries the provider on every call; no instance is held here.
   */
  @Override
  public MessageSource<VisibilityState> get() {
    return provideListState(module, provider.get());
  }

  public static ListStateFactory create(RelayModule module,
      a_2<VisibilityViewModel> provider) {
    return new ListStateFactory(module, provider);
  }

  public static MessageSource<VisibilityState> provideListState(RelayModule instance,
      VisibilityViewModel provider) {
    return i_2.e(instance.provideLocationInput(provider));
  }
}
