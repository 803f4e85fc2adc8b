package app.di2;

import app.chat.Consumer;
import app.chat.VisibilityState;
import app.chat.VisibilityViewModel;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a Consumer<VisibilityState> via provideLocationObservable. ListStateFactory uses the
 * same view model type for a MessageSource.
 */
public final class FilteredListFactory implements e_2<Consumer<VisibilityState>> {
  private final RelayModule module;

  private final a_2<VisibilityViewModel> provider;

  public FilteredListFactory(RelayModule module, a_2<VisibilityViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Queries the provider on every call; no instance is kept.
   */
  @Override
  public Consumer<VisibilityState> get() {
    return provideFilteredList(module, provider.get());
  }

  public static FilteredListFactory create(RelayModule module,
      a_2<VisibilityViewModel> provider) {
    return new FilteredListFactory(module, provider);
  }

  public static Consumer<VisibilityState> provideFilteredList(RelayModule instance,
      VisibilityViewModel provider) {
    return i_2.e(instance.provideLocationObservable(provider));
  }
}
