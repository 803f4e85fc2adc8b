package app.di2;

import androidx.fragment.app.Fragment;
import app.dialogs.LocationSelectDialogFragment;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a LocationSelectDialogFragment as a plain Fragment via
 * LocationSelectModule.provideFragment.
 */
public final class ScheduleFragmentFactory2 implements e_2<Fragment> {
  private final LocationSelectModule module;

  private final a_2<LocationSelectDialogFragment> provider;

  public ScheduleFragmentFactory2(LocationSelectModule module,
      a_2<LocationSelectDialogFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Queries the provider on every call; the module method shapes the result.
   */
  @Override
  public Fragment get() {
    return provideScheduleFragment(module, provider.get());
  }

  public static ScheduleFragmentFactory2 create(LocationSelectModule module,
      a_2<LocationSelectDialogFragment> provider) {
    return new ScheduleFragmentFactory2(module, provider);
  }

  public static Fragment provideScheduleFragment(LocationSelectModule instance,
      LocationSelectDialogFragment provider) {
    return i_2.e(instance.provideFragment(provider));
  }
}
