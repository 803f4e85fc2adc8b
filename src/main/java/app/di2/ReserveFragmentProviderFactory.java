package app.di2;

import androidx.fragment.app.Fragment;
import app.account.CommunicationSettingsFragment;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies the Fragment from CommunicationSettingsModule.provideFragment for a
 * CommunicationSettingsFragment read from stateProvider. The return type is the Fragment base
 * type, and no result is cached.
 */
public final class ReserveFragmentProviderFactory implements e_2<Fragment> {
  private final CommunicationSettingsModule module;

  private final a_2<CommunicationSettingsFragment> stateProvider;

  public ReserveFragmentProviderFactory(CommunicationSettingsModule module,
      a_2<CommunicationSettingsFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static ReserveFragmentProviderFactory create(CommunicationSettingsModule module,
      a_2<CommunicationSettingsFragment> stateProvider) {
    return new ReserveFragmentProviderFactory(module, stateProvider);
  }

  public static Fragment provide(CommunicationSettingsModule module,
      CommunicationSettingsFragment state) {
    return i_2.e(module.provideFragment(state));
  }

  @Override
  public Fragment get() {
    return provide(module, stateProvider.get());
  }
}
