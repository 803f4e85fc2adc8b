/*
 * Builds an injectable Fragment by handing the AgreementListing from its provider to
 * AgreementSigningModule.provideAgreementSigningFragment. get() delegates to the static
 * provideFragment, so both entry points share the null check.
 */
package app.di2;

import agreement.AgreementListing;
import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AgreementSigningFragmentFactory implements Factory<Fragment> {
  private final AgreementSigningModule module;

  private final Provider<AgreementListing> inputProvider;

  public AgreementSigningFragmentFactory(AgreementSigningModule module, Provider<AgreementListing> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static Fragment provideFragment(AgreementSigningModule instance,
      AgreementListing input) {
    // A null result from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAgreementSigningFragment(input));
  }

  public static AgreementSigningFragmentFactory create(AgreementSigningModule module,
      Provider<AgreementListing> inputProvider) {
    return new AgreementSigningFragmentFactory(module, inputProvider);
  }

  @Override
  public Fragment get() {
    // The module method runs once per get() call, using whatever the provider returns at that
    // moment.
    return provideFragment(module, inputProvider.get());
  }
}
