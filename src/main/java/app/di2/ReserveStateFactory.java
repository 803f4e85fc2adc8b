/*
 * Supplies a ConfigStateListener from CommunicationSettingsModule.provideView, given the
 * CommunicationSettingsFragment that reserveProvider yields. The module and fragment type match
 * ReserveFragmentProviderFactory, but this path calls provideView rather than provideFragment.
 */
package app.di2;

import app.account.CommunicationSettingsFragment;
import app.account.ConfigStateListener;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReserveStateFactory implements Factory<ConfigStateListener> {
  private final CommunicationSettingsModule module;

  private final Provider<CommunicationSettingsFragment> reserveProvider;

  public ReserveStateFactory(CommunicationSettingsModule module,
      Provider<CommunicationSettingsFragment> reserveProvider) {
    this.module = module;
    this.reserveProvider = reserveProvider;
  }

  public static ReserveStateFactory create(CommunicationSettingsModule module,
      Provider<CommunicationSettingsFragment> reserveProvider) {
    return new ReserveStateFactory(module, reserveProvider);
  }

  public static ConfigStateListener provide(CommunicationSettingsModule module,
      CommunicationSettingsFragment reserve) {
    return Preconditions.checkNotNullFromProvides(module.provideView(reserve));
  }

  @Override
  public ConfigStateListener get() {
    // Resolves the fragment again on each call, so the listener is built from whichever instance
    // the provider returns at that moment.
    return provide(module, reserveProvider.get());
  }
}
