/*
 * Exposes an OtherPaymentsFragment as a plain Fragment through
 * OtherPaymentsModule.provideFragment, fetching the fragment from its provider on every get call.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.buy.otherpayments.OtherPaymentsFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileFragmentFactory implements Factory<Fragment> {
  private final OtherPaymentsModule module;

  private final Provider<OtherPaymentsFragment> provider;

  public ProfileFragmentFactory(OtherPaymentsModule module,
      Provider<OtherPaymentsFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, provider.get());
  }

  public static ProfileFragmentFactory create(OtherPaymentsModule module,
      Provider<OtherPaymentsFragment> provider) {
    return new ProfileFragmentFactory(module, provider);
  }

  public static Fragment provideFragment(OtherPaymentsModule instance, OtherPaymentsFragment provider) {
    // The module decides which Fragment is returned for the given OtherPaymentsFragment; a null
    // result throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(provider));
  }
}
