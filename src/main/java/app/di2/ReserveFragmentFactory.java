package app.di2;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.SpotMapFragment;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies the Fragment from SpotMapModule.provideFragment for the SpotMapFragment taken from
 * reserveProvider. A new module call happens on every get().
 */
public final class ReserveFragmentFactory implements e_2<Fragment> {
  private final SpotMapModule module;

  private final a_2<SpotMapFragment> reserveProvider;

  public ReserveFragmentFactory(SpotMapModule module,
      a_2<SpotMapFragment> reserveProvider) {
    this.module = module;
    this.reserveProvider = reserveProvider;
  }

  public static ReserveFragmentFactory create(SpotMapModule module,
      a_2<SpotMapFragment> reserveProvider) {
    return new ReserveFragmentFactory(module, reserveProvider);
  }

  public static Fragment provide(SpotMapModule module, SpotMapFragment reserve) {
    return i_2.e(module.provideFragment(reserve));
  }

  @Override
  public Fragment get() {
    return provide(module, reserveProvider.get());
  }
}
