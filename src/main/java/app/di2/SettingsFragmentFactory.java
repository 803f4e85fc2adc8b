package app.di2;

import androidx.fragment.app.Fragment;

import app.reserve.UpcomingReservationsListFragment;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a Fragment through HeaderCachePresenter.provideSettingsFragment, given an
 * UpcomingReservationsListFragment.
 */
public final class SettingsFragmentFactory implements e_2<Fragment> {
  private final HeaderCachePresenter module;

  private final a_2<UpcomingReservationsListFragment> stateProvider;

  public SettingsFragmentFactory(HeaderCachePresenter module,
      a_2<UpcomingReservationsListFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static SettingsFragmentFactory create(HeaderCachePresenter module,
      a_2<UpcomingReservationsListFragment> stateProvider) {
    return new SettingsFragmentFactory(module, stateProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through i_2.e.
   */
  public static Fragment provideSettingsFragment(HeaderCachePresenter instance,
      UpcomingReservationsListFragment state) {
    return i_2.e(instance.provideSettingsFragment(state));
  }

  @Override
  public Fragment get() {
    // The source is read again on every call, and nothing is kept between calls.
    return provideSettingsFragment(module, stateProvider.get());
  }
}
