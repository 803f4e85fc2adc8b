/*
 * Exposes a ChangePasswordFragment as a plain Fragment via ChangePasswordModule.provideFragment,
 * resolving the fragment from stateProvider on every get().
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.account.ChangePasswordFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleFragmentFactory implements Factory<Fragment> {
  private final ChangePasswordModule module;

  private final Provider<ChangePasswordFragment> stateProvider;

  public ScheduleFragmentFactory(ChangePasswordModule module,
      Provider<ChangePasswordFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static ScheduleFragmentFactory create(ChangePasswordModule module,
      Provider<ChangePasswordFragment> stateProvider) {
    return new ScheduleFragmentFactory(module, stateProvider);
  }

  public static Fragment provide(ChangePasswordModule module, ChangePasswordFragment state) {
    // Throws a NullPointerException if provideFragment returns null; ViewStateFactory passes the
    // same kind of fragment to provideView on this module to build a CardPresenter.
    return Preconditions.checkNotNullFromProvides(module.provideFragment(state));
  }

  @Override
  public Fragment get() {
    return provide(module, stateProvider.get());
  }
}
