package app.di2;

import androidx.fragment.app.Fragment;

import screens.AboutFragment;

/**
 * Maps the AboutFragment from its provider to a Fragment via AboutModule.provideFragment,
 * resolving it on each get().
 */
public final class ProvideFragmentCFactory implements xg.e_2<Fragment> {
  private final AboutModule module;

  private final gh.a_2<AboutFragment> fragmentProvider;

  public ProvideFragmentCFactory(AboutModule module, gh.a_2<AboutFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Fragment get() {
    return provideFragmentC(module, fragmentProvider.get());
  }

  public static ProvideFragmentCFactory create(
      AboutModule module, gh.a_2<AboutFragment> fragmentProvider) {
    return new ProvideFragmentCFactory(module, fragmentProvider);
  }

  /**
   * The module result passes through xg.i_2.e.
   */
  public static Fragment provideFragmentC(AboutModule instance, AboutFragment fragment) {
    return xg.i_2.e(instance.provideFragment(fragment));
  }
}
