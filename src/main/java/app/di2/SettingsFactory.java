/*
 * Supplies a SettingsStore by passing an UpcomingReservationsListFragment to provideSettings on a
 * HeaderCachePresenter, which serves as the module object here. get() routes through the static
 * provideSettings, so both paths share the null check.
 */
package app.di2;

import app.reserve.SettingsStore;
import app.reserve.UpcomingReservationsListFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<SettingsStore> {
  private final HeaderCachePresenter module;

  private final Provider<UpcomingReservationsListFragment> inputProvider;

  public SettingsFactory(HeaderCachePresenter module,
      Provider<UpcomingReservationsListFragment> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static SettingsStore provideSettings(HeaderCachePresenter instance,
      UpcomingReservationsListFragment input) {
    // A null result from HeaderCachePresenter.provideSettings raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSettings(input));
  }

  public static SettingsFactory create(HeaderCachePresenter module,
      Provider<UpcomingReservationsListFragment> inputProvider) {
    return new SettingsFactory(module, inputProvider);
  }

  @Override
  public SettingsStore get() {
    // The fragment is obtained from its provider on each call.
    return provideSettings(module, inputProvider.get());
  }
}
