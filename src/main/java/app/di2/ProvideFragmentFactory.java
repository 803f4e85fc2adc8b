/*
 * Exposes a ReservationDetailsFragment under the Fragment type. get() takes the fragment from its
 * provider and returns what ReservationDetailsModule.bindFragment gives back for it.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import androidx.fragment.app.Fragment;

import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;

public final class ProvideFragmentFactory implements Factory<Fragment> {
  private final ReservationDetailsModule module;

  private final Provider<ReservationDetailsFragment> fragmentProvider;

  public ProvideFragmentFactory(
      ReservationDetailsModule module, Provider<ReservationDetailsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Fragment get() {
    // The fragment is resolved per call. Any sharing of one instance across calls comes from the
    // provider, since this factory caches nothing.
    return provideFragment(module, fragmentProvider.get());
  }

  public static ProvideFragmentFactory create(
      ReservationDetailsModule module, Provider<ReservationDetailsFragment> fragmentProvider) {
    return new ProvideFragmentFactory(module, fragmentProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static Fragment provideFragment(
      ReservationDetailsModule instance, ReservationDetailsFragment fragment) {
    // A null from bindFragment becomes a NullPointerException here, so the Fragment binding never
    // yields null.
    return Preconditions.checkNotNullFromProvides(instance.bindFragment(fragment));
  }
}
