package app.di2;

import androidx.fragment.app.Fragment;
import app.dialogs.MultiLocationSelectDialogFragment;

/**
 * Exposes MultiLocationSelectDialogFragment as a plain Fragment through
 * LocationSelectorModule.bindFragment. The dialog provider is resolved anew on each get().
 */
public final class ScheduleFragmentProviderFactory implements xg.e_2<Fragment> {
  private final LocationSelectorModule module;

  private final gh.a_2<MultiLocationSelectDialogFragment> provider;

  public ScheduleFragmentProviderFactory(LocationSelectorModule module,
      gh.a_2<MultiLocationSelectDialogFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Fragment get() {
    return provideScheduleFragment(module, provider.get());
  }

  public static ScheduleFragmentProviderFactory create(LocationSelectorModule module,
      gh.a_2<MultiLocationSelectDialogFragment> provider) {
    return new ScheduleFragmentProviderFactory(module, provider);
  }

  public static Fragment provideScheduleFragment(LocationSelectorModule instance,
      MultiLocationSelectDialogFragment provider) {
    return xg.i_2.e(instance.bindFragment(provider));
  }
}
