package app.di2;

import androidx.fragment.app.Fragment;
import app.buy.otherpayments.OtherPaymentsFragment;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies an OtherPaymentsFragment as a plain Fragment through
 * OtherPaymentsModule.provideFragment.
 */
public final class ProfileFragmentFactory implements e_2<Fragment> {
  private final OtherPaymentsModule module;

  private final a_2<OtherPaymentsFragment> provider;

  public ProfileFragmentFactory(OtherPaymentsModule module,
      a_2<OtherPaymentsFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Queries the provider on each call; the module decides what is returned.
   */
  @Override
  public Fragment get() {
    return provideFragment(module, provider.get());
  }

  public static ProfileFragmentFactory create(OtherPaymentsModule module,
      a_2<OtherPaymentsFragment> provider) {
    return new ProfileFragmentFactory(module, provider);
  }

  public static Fragment provideFragment(OtherPaymentsModule instance, OtherPaymentsFragment provider) {
    return i_2.e(instance.provideFragment(provider));
  }
}
