/*
 * Yields the Fragment that ReservationModule.createDiscoverFragment returns for an
 * AddonsBuyFragment, which discoverProvider supplies afresh on each get(). The bound type is the
 * base Fragment class, so consumers see only Fragment. The static provideDiscoverFragment takes
 * the fragment directly, and a null return fails with NullPointerException.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.torratro.AddonsBuyFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoverFragmentFactory implements Factory<Fragment> {
  private final ReservationModule module;

  private final Provider<AddonsBuyFragment> discoverProvider;

  public DiscoverFragmentFactory(ReservationModule module,
      Provider<AddonsBuyFragment> discoverProvider) {
    this.module = module;
    this.discoverProvider = discoverProvider;
  }

  @Override
  public Fragment get() {
    return provideDiscoverFragment(module, discoverProvider.get());
  }

  public static DiscoverFragmentFactory create(ReservationModule module,
      Provider<AddonsBuyFragment> discoverProvider) {
    return new DiscoverFragmentFactory(module, discoverProvider);
  }

  public static Fragment provideDiscoverFragment(ReservationModule instance, AddonsBuyFragment discover) {
    return Preconditions.checkNotNullFromProvides(instance.createDiscoverFragment(discover));
  }
}
