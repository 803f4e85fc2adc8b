/*
 * Supplies a Fragment from NavigatorModule, built from ReserveScreenArgs that are read through a
 * provider when get runs. ReserveStateFactory3 uses the same module type and argument type to
 * build a ReserveState.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.ui.reserve.ReserveScreenArgs;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReserveFragmentFactory3 implements Factory<Fragment> {
  private final NavigatorModule module;

  private final Provider<ReserveScreenArgs> screenArgsProvider;

  public ReserveFragmentFactory3(NavigatorModule module,
      Provider<ReserveScreenArgs> screenArgsProvider) {
    this.module = module;
    this.screenArgsProvider = screenArgsProvider;
  }

  /**
   * Static, so it works without a factory. The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static Fragment provideReserveFragment(NavigatorModule instance,
      ReserveScreenArgs screenArgs) {
    return Preconditions.checkNotNullFromProvides(instance.provideReserveFragment(screenArgs));
  }

  public static ReserveFragmentFactory3 create(NavigatorModule module,
      Provider<ReserveScreenArgs> screenArgsProvider) {
    return new ReserveFragmentFactory3(module, screenArgsProvider);
  }

  /**
   * Every call reads the args from the provider and asks the module again, so nothing ties one
   * call's Fragment to another's.
   */
  @Override
  public Fragment get() {
    return provideReserveFragment(module, screenArgsProvider.get());
  }
}
