/*
 * Exposes a TrackingInformationDialogFragment as a Fragment through
 * TrackingInformationModule.provideFragment. get fetches the dialog fragment from its provider on
 * every call and passes it to the static provideFragment.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.ui.tracking.TrackingInformationDialogFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemFragmentFactory implements Factory<Fragment> {
  private final TrackingInformationModule module;

  private final Provider<TrackingInformationDialogFragment> provider;

  public ItemFragmentFactory(TrackingInformationModule module,
      Provider<TrackingInformationDialogFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, provider.get());
  }

  public static ItemFragmentFactory create(TrackingInformationModule module,
      Provider<TrackingInformationDialogFragment> provider) {
    return new ItemFragmentFactory(module, provider);
  }

  public static Fragment provideFragment(TrackingInformationModule instance,
      TrackingInformationDialogFragment provider) {
    // Whatever the module returns is checked for null, and a null value raises an exception rather
    // than being handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(provider));
  }
}
