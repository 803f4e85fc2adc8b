package app.di2;

import androidx.fragment.app.Fragment;
import app.account.ChangePasswordFragment;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies the Fragment from ChangePasswordModule.provideFragment for a ChangePasswordFragment
 * read from stateProvider on every get(). The declared type is the Fragment base type.
 */
public final class ScheduleFragmentFactory implements e_2<Fragment> {
  private final ChangePasswordModule module;

  private final a_2<ChangePasswordFragment> stateProvider;

  public ScheduleFragmentFactory(ChangePasswordModule module,
      a_2<ChangePasswordFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static ScheduleFragmentFactory create(ChangePasswordModule module,
      a_2<ChangePasswordFragment> stateProvider) {
    return new ScheduleFragmentFactory(module, stateProvider);
  }

  public static Fragment provide(ChangePasswordModule module, ChangePasswordFragment state) {
    return i_2.e(module.provideFragment(state));
  }

  @Override
  public Fragment get() {
    return provide(module, stateProvider.get());
  }
}
