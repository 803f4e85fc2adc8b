package app.di2;

import androidx.fragment.app.Fragment;
import app.home.HomeFragment;

/**
 * Exposes HomeFragment as a plain Fragment through HomeModule.bindFragment. The fragment is
 * requested on every get().
 */
public final class ProfileFragmentProviderFactory implements xg.e_2<Fragment> {
  private final HomeModule module;

  private final gh.a_2<HomeFragment> provider;

  public ProfileFragmentProviderFactory(HomeModule module, gh.a_2<HomeFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Fragment get() {
    return provideProfileFragment(module, provider.get());
  }

  public static ProfileFragmentProviderFactory create(HomeModule module,
      gh.a_2<HomeFragment> provider) {
    return new ProfileFragmentProviderFactory(module, provider);
  }

  public static Fragment provideProfileFragment(HomeModule instance, HomeFragment provider) {
    return xg.i_2.e(instance.bindFragment(provider));
  }
}
