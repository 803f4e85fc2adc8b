/*
 * Exposes a MultiLocationSelectDialogFragment as a plain Fragment through
 * LocationSelectorModule.bindFragment. get() resolves the dialog when called and delegates to the
 * static provideScheduleFragment, keeping nothing between calls. The same module also backs
 * ReservationNavigatorProviderFactory.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import androidx.fragment.app.Fragment;
import app.dialogs.MultiLocationSelectDialogFragment;

public final class ScheduleFragmentProviderFactory implements Factory<Fragment> {
  private final LocationSelectorModule module;

  private final Provider<MultiLocationSelectDialogFragment> provider;

  public ScheduleFragmentProviderFactory(LocationSelectorModule module,
      Provider<MultiLocationSelectDialogFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Fragment get() {
    return provideScheduleFragment(module, provider.get());
  }

  public static ScheduleFragmentProviderFactory create(LocationSelectorModule module,
      Provider<MultiLocationSelectDialogFragment> provider) {
    return new ScheduleFragmentProviderFactory(module, provider);
  }

  public static Fragment provideScheduleFragment(LocationSelectorModule instance,
      MultiLocationSelectDialogFragment provider) {
    // The dialog comes back typed as Fragment; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.bindFragment(provider));
  }
}
