/*
 * Supplies a MessageSource of VisibilityState from RelayModule.provideLocationInput, given the
 * VisibilityViewModel. Each get call resolves the view model provider and calls the module again.
 */
package app.di2;

import app.chat.MessageSource;
import app.chat.VisibilityState;
import app.chat.VisibilityViewModel;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListStateFactory implements Factory<MessageSource<VisibilityState>> {
  private final RelayModule module;

  private final Provider<VisibilityViewModel> provider;

  public ListStateFactory(RelayModule module, Provider<VisibilityViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MessageSource<VisibilityState> get() {
    return provideListState(module, provider.get());
  }

  public static ListStateFactory create(RelayModule module,
      Provider<VisibilityViewModel> provider) {
    return new ListStateFactory(module, provider);
  }

  public static MessageSource<VisibilityState> provideListState(RelayModule instance,
      VisibilityViewModel provider) {
    // A null MessageSource from the module causes an exception here rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationInput(provider));
  }
}
