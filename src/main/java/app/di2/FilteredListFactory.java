/*
 * Supplies a Consumer of VisibilityState obtained from RelayModule's provideLocationObservable,
 * given the VisibilityViewModel. get resolves the view model from its provider on every call.
 */
package app.di2;

import app.chat.Consumer;
import app.chat.VisibilityState;
import app.chat.VisibilityViewModel;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilteredListFactory implements Factory<Consumer<VisibilityState>> {
  private final RelayModule module;

  private final Provider<VisibilityViewModel> provider;

  public FilteredListFactory(RelayModule module, Provider<VisibilityViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Consumer<VisibilityState> get() {
    return provideFilteredList(module, provider.get());
  }

  public static FilteredListFactory create(RelayModule module,
      Provider<VisibilityViewModel> provider) {
    return new FilteredListFactory(module, provider);
  }

  public static Consumer<VisibilityState> provideFilteredList(RelayModule instance,
      VisibilityViewModel provider) {
    // The module maps the view model to the consumer; this line only rejects a null result with an
    // exception.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationObservable(provider));
  }
}
