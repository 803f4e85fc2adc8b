package app.di2;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.ui.reserve.ReserveScreenArgs;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a Fragment from NavigatorModule, given ReserveScreenArgs.
 */
public final class ReserveFragmentFactory3 implements e_2<Fragment> {
  private final NavigatorModule module;

  private final a_2<ReserveScreenArgs> screenArgsProvider;

  public ReserveFragmentFactory3(NavigatorModule module,
      a_2<ReserveScreenArgs> screenArgsProvider) {
    this.module = module;
    this.screenArgsProvider = screenArgsProvider;
  }

  /**
   * Static, so it works without a factory. The module's result passes through i_2.e.
   */
  public static Fragment provideReserveFragment(NavigatorModule instance,
      ReserveScreenArgs screenArgs) {
    return i_2.e(instance.provideReserveFragment(screenArgs));
  }

  public static ReserveFragmentFactory3 create(NavigatorModule module,
      a_2<ReserveScreenArgs> screenArgsProvider) {
    return new ReserveFragmentFactory3(module, screenArgsProvider);
  }

  @Override
  public Fragment get() {
    // Reads the screen args on every call, so a changed source value reaches the next fragment.
    return provideReserveFragment(module, screenArgsProvider.get());
  }
}
