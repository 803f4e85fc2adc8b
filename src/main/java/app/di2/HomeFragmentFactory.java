package app.di2;

import androidx.fragment.app.Fragment;
import app.account.CreditsFragment;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a CreditsFragment as a plain Fragment through CreditsModule.provideFragment.
 */
public final class HomeFragmentFactory implements e_2<Fragment> {
  private final CreditsModule module;

  private final a_2<CreditsFragment> provider;

  public HomeFragmentFactory(CreditsModule module, a_2<CreditsFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Queries the provider on every call; nothing is cached here.
   */
  @Override
  public Fragment get() {
    return provideFragment(module, provider.get());
  }

  public static HomeFragmentFactory create(CreditsModule module,
      a_2<CreditsFragment> provider) {
    return new HomeFragmentFactory(module, provider);
  }

  public static Fragment provideFragment(CreditsModule instance, CreditsFragment provider) {
    return i_2.e(instance.provideFragment(provider));
  }
}
