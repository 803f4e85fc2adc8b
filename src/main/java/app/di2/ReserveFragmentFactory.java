/*
 * Exposes a SpotMapFragment as a plain Fragment through SpotMapModule.provideFragment. get() reads
 * the fragment from reserveProvider every time and lets a null module result throw a
 * NullPointerException.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.SpotMapFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReserveFragmentFactory implements Factory<Fragment> {
  private final SpotMapModule module;

  private final Provider<SpotMapFragment> reserveProvider;

  public ReserveFragmentFactory(SpotMapModule module,
      Provider<SpotMapFragment> reserveProvider) {
    this.module = module;
    this.reserveProvider = reserveProvider;
  }

  public static ReserveFragmentFactory create(SpotMapModule module,
      Provider<SpotMapFragment> reserveProvider) {
    return new ReserveFragmentFactory(module, reserveProvider);
  }

  public static Fragment provide(SpotMapModule module, SpotMapFragment reserve) {
    // The same module and fragment type also feed PolicyFactory, which calls provideView instead.
    return Preconditions.checkNotNullFromProvides(module.provideFragment(reserve));
  }

  @Override
  public Fragment get() {
    return provide(module, reserveProvider.get());
  }
}
