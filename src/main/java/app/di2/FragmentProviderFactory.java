package app.di2;

import androidx.fragment.app.Fragment;
import app.torratro.TorraTroFragment;

/**
 * Exposes a TorraTroFragment as a plain Fragment through
 * TorraTroModule.bindFragment. Other factories here produce Fragment from different
 * modules.
 */
public final class FragmentProviderFactory implements xg.e_2<Fragment> {
  private final TorraTroModule module;

  private final gh.a_2<TorraTroFragment> provider;

  public FragmentProviderFactory(TorraTroModule module,
      gh.a_2<TorraTroFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, provider.get());
  }

  public static FragmentProviderFactory create(TorraTroModule module,
      gh.a_2<TorraTroFragment> provider) {
    return new FragmentProviderFactory(module, provider);
  }

  public static Fragment provideFragment(TorraTroModule instance,
      TorraTroFragment provider) {
    return xg.i_2.e(instance.bindFragment(provider));
  }
}
