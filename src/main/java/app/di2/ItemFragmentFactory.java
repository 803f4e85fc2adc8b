package app.di2;

import androidx.fragment.app.Fragment;
import app.ui.tracking.TrackingInformationDialogFragment;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies TrackingInformationDialogFragment as a plain Fragment through
 * TrackingInformationModule.provideFragment.
 */
public final class ItemFragmentFactory implements e_2<Fragment> {
  private final TrackingInformationModule module;

  private final a_2<TrackingInformationDialogFragment> provider;

  public ItemFragmentFactory(TrackingInformationModule module,
      a_2<TrackingInformationDialogFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Queries the provider on every call; ItemListFactory draws from the same fragment type.
   */
  @Override
  public Fragment get() {
    return provideFragment(module, provider.get());
  }

  public static ItemFragmentFactory create(TrackingInformationModule module,
      a_2<TrackingInformationDialogFragment> provider) {
    return new ItemFragmentFactory(module, provider);
  }

  public static Fragment provideFragment(TrackingInformationModule instance,
      TrackingInformationDialogFragment provider) {
    return i_2.e(instance.provideFragment(provider));
  }
}
