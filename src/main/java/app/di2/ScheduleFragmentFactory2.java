/*
 * Exposes a LocationSelectDialogFragment as a plain Fragment through
 * LocationSelectModule.provideFragment. Every get call resolves the dialog fragment provider and
 * passes it to the static provideScheduleFragment.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.dialogs.LocationSelectDialogFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleFragmentFactory2 implements Factory<Fragment> {
  private final LocationSelectModule module;

  private final Provider<LocationSelectDialogFragment> provider;

  public ScheduleFragmentFactory2(LocationSelectModule module,
      Provider<LocationSelectDialogFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Fragment get() {
    return provideScheduleFragment(module, provider.get());
  }

  public static ScheduleFragmentFactory2 create(LocationSelectModule module,
      Provider<LocationSelectDialogFragment> provider) {
    return new ScheduleFragmentFactory2(module, provider);
  }

  public static Fragment provideScheduleFragment(LocationSelectModule instance,
      LocationSelectDialogFragment provider) {
    // Throws when the module returns null, so the Fragment this factory yields is not null.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(provider));
  }
}
