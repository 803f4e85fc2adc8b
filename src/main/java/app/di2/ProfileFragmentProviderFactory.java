/*
 * Exposes a HomeFragment as a plain Fragment through HomeModule.bindFragment. get() resolves the
 * fragment when called and delegates to the static provideProfileFragment, keeping nothing between
 * calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import androidx.fragment.app.Fragment;
import app.home.HomeFragment;

public final class ProfileFragmentProviderFactory implements Factory<Fragment> {
  private final HomeModule module;

  private final Provider<HomeFragment> provider;

  public ProfileFragmentProviderFactory(HomeModule module, Provider<HomeFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Fragment get() {
    return provideProfileFragment(module, provider.get());
  }

  public static ProfileFragmentProviderFactory create(HomeModule module,
      Provider<HomeFragment> provider) {
    return new ProfileFragmentProviderFactory(module, provider);
  }

  public static Fragment provideProfileFragment(HomeModule instance, HomeFragment provider) {
    // The returned Fragment comes from the module; a null return throws NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.bindFragment(provider));
  }
}
