/*
 * Exposes an AboutFragment as a Fragment binding. get() takes the fragment from its provider and
 * returns the result of AboutModule.provideFragment.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import androidx.fragment.app.Fragment;

import app.account.AboutFragment;

public final class ProvideFragmentCFactory implements Factory<Fragment> {
  private final AboutModule module;

  private final Provider<AboutFragment> fragmentProvider;

  public ProvideFragmentCFactory(AboutModule module, Provider<AboutFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Fragment get() {
    // Nothing is stored between calls, so each get() resolves the AboutFragment anew and calls the
    // module again.
    return provideFragmentC(module, fragmentProvider.get());
  }

  public static ProvideFragmentCFactory create(
      AboutModule module, Provider<AboutFragment> fragmentProvider) {
    return new ProvideFragmentCFactory(module, fragmentProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides.
   */
  public static Fragment provideFragmentC(AboutModule instance, AboutFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(fragment));
  }
}
