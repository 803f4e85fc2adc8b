/*
 * Supplies a Fragment by passing the CommunicationSettingsFragment from stateProvider to
 * CommunicationSettingsModule.provideFragment. The fragment is resolved on every get(), and
 * because the return type is Fragment, injection sites see only that supertype.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.account.CommunicationSettingsFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReserveFragmentProviderFactory implements Factory<Fragment> {
  private final CommunicationSettingsModule module;

  private final Provider<CommunicationSettingsFragment> stateProvider;

  public ReserveFragmentProviderFactory(CommunicationSettingsModule module,
      Provider<CommunicationSettingsFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static ReserveFragmentProviderFactory create(CommunicationSettingsModule module,
      Provider<CommunicationSettingsFragment> stateProvider) {
    return new ReserveFragmentProviderFactory(module, stateProvider);
  }

  public static Fragment provide(CommunicationSettingsModule module,
      CommunicationSettingsFragment state) {
    // Throws a NullPointerException if provideFragment returns null; ReserveStateFactory feeds the
    // same kind of fragment to provideView on this module.
    return Preconditions.checkNotNullFromProvides(module.provideFragment(state));
  }

  @Override
  public Fragment get() {
    return provide(module, stateProvider.get());
  }
}
