/*
 * Exposes a ReserveConfirmationFragment as a plain Fragment through
 * ReserveConfirmationModule2.provideFragment. get resolves the fragment provider every time and
 * passes the result to the static provideFragment.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReserveFragmentFactory2 implements Factory<Fragment> {
  private final ReserveConfirmationModule2 module;

  private final Provider<ReserveConfirmationFragment> provider;

  public ReserveFragmentFactory2(ReserveConfirmationModule2 module,
      Provider<ReserveConfirmationFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, provider.get());
  }

  public static ReserveFragmentFactory2 create(ReserveConfirmationModule2 module,
      Provider<ReserveConfirmationFragment> provider) {
    return new ReserveFragmentFactory2(module, provider);
  }

  public static Fragment provideFragment(ReserveConfirmationModule2 instance,
      ReserveConfirmationFragment provider) {
    // A null Fragment from the module throws here, so anything depending on this factory's
    // Fragment does not receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(provider));
  }
}
