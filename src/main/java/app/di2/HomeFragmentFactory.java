/*
 * Exposes a CreditsFragment as a plain Fragment through CreditsModule.provideFragment, resolving
 * the CreditsFragment provider on each get call.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.account.CreditsFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeFragmentFactory implements Factory<Fragment> {
  private final CreditsModule module;

  private final Provider<CreditsFragment> provider;

  public HomeFragmentFactory(CreditsModule module, Provider<CreditsFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, provider.get());
  }

  public static HomeFragmentFactory create(CreditsModule module,
      Provider<CreditsFragment> provider) {
    return new HomeFragmentFactory(module, provider);
  }

  public static Fragment provideFragment(CreditsModule instance, CreditsFragment provider) {
    // Throws when the module returns null, so dependents asking for a Fragment from this factory
    // receive a non-null value.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(provider));
  }
}
