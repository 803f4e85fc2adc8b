/*
 * get() resolves the TorraTroFragment when called and passes it with the module to the static
 * provideFragment, which outside callers can also use directly.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import androidx.fragment.app.Fragment;
import app.torratro.TorraTroFragment;

/**
 * Exposes a TorraTroFragment as a plain Fragment through
 * TorraTroModule.bindFragment. Other factories here produce Fragment from different
 * modules.
 */
public final class FragmentProviderFactory implements Factory<Fragment> {
  private final TorraTroModule module;

  /**
   * Read on each get(); the factory keeps no fragment of its own.
   */
  private final Provider<TorraTroFragment> provider;

  public FragmentProviderFactory(TorraTroModule module,
      Provider<TorraTroFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, provider.get());
  }

  /**
   * Only stores the module and provider; nothing is resolved until get().
   */
  public static FragmentProviderFactory create(TorraTroModule module,
      Provider<TorraTroFragment> provider) {
    return new FragmentProviderFactory(module, provider);
  }

  public static Fragment provideFragment(TorraTroModule instance,
      TorraTroFragment provider) {
    // A null from bindFragment throws NullPointerException, so injected Fragment values are never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.bindFragment(provider));
  }
}
