package app.di2;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;

/**
 * Maps the ReservationDetailsFragment from its provider to a Fragment via
 * ReservationDetailsModule.bindFragment, resolving it on each get().
 */
public final class ProvideFragmentFactory implements xg.e_2<Fragment> {
  private final ReservationDetailsModule module;

  private final gh.a_2<ReservationDetailsFragment> fragmentProvider;

  public ProvideFragmentFactory(
      ReservationDetailsModule module, gh.a_2<ReservationDetailsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, fragmentProvider.get());
  }

  public static ProvideFragmentFactory create(
      ReservationDetailsModule module, gh.a_2<ReservationDetailsFragment> fragmentProvider) {
    return new ProvideFragmentFactory(module, fragmentProvider);
  }

  /**
   * The module result passes through xg.i_2.e before it is returned.
   */
  public static Fragment provideFragment(
      ReservationDetailsModule instance, ReservationDetailsFragment fragment) {
    return xg.i_2.e(instance.bindFragment(fragment));
  }
}
