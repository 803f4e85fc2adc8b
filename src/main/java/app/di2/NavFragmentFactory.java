/*
 * Exposes a TrackingInformationDialogFragment as a plain Fragment by passing it to
 * TrackingInformationModule.provideFragment. The dialog is fetched from navigatorProvider on each
 * get(); whatever the field's name, that provider yields the dialog fragment, not a navigator. The
 * static provideNavFragment takes the dialog directly, and a null result from the module throws
 * NullPointerException.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.ui.tracking.TrackingInformationDialogFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavFragmentFactory implements Factory<Fragment> {
  private final TrackingInformationModule module;

  private final Provider<TrackingInformationDialogFragment> navigatorProvider;

  public NavFragmentFactory(TrackingInformationModule module, Provider<TrackingInformationDialogFragment> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public Fragment get() {
    return provideNavFragment(module, navigatorProvider.get());
  }

  public static NavFragmentFactory create(TrackingInformationModule module,
      Provider<TrackingInformationDialogFragment> navigatorProvider) {
    return new NavFragmentFactory(module, navigatorProvider);
  }

  public static Fragment provideNavFragment(TrackingInformationModule instance, TrackingInformationDialogFragment navigator) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(navigator));
  }
}
