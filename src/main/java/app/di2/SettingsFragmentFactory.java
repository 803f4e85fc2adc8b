/*
 * Supplies a Fragment from HeaderCachePresenter.provideSettingsFragment, given an
 * UpcomingReservationsListFragment. HeaderCachePresenter fills the module role here, as it also
 * does in SharedViewModelFactory2, so both factories hold the same kind of module object.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import app.reserve.UpcomingReservationsListFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFragmentFactory implements Factory<Fragment> {
  private final HeaderCachePresenter module;

  private final Provider<UpcomingReservationsListFragment> stateProvider;

  public SettingsFragmentFactory(HeaderCachePresenter module,
      Provider<UpcomingReservationsListFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static SettingsFragmentFactory create(HeaderCachePresenter module,
      Provider<UpcomingReservationsListFragment> stateProvider) {
    return new SettingsFragmentFactory(module, stateProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static Fragment provideSettingsFragment(HeaderCachePresenter instance,
      UpcomingReservationsListFragment state) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsFragment(state));
  }

  /**
   * Reads the fragment provider and calls the module on every call. A null Fragment from the
   * module throws NullPointerException.
   */
  @Override
  public Fragment get() {
    return provideSettingsFragment(module, stateProvider.get());
  }
}
