package app.di2;

import app.account.CommunicationSettingsFragment;
import app.account.ConfigStateListener;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a ConfigStateListener from CommunicationSettingsModule.provideView for the
 * CommunicationSettingsFragment read from reserveProvider. Every get() calls the module again,
 * with no caching.
 */
public final class ReserveStateFactory implements e_2<ConfigStateListener> {
  private final CommunicationSettingsModule module;

  private final a_2<CommunicationSettingsFragment> reserveProvider;

  public ReserveStateFactory(CommunicationSettingsModule module,
      a_2<CommunicationSettingsFragment> reserveProvider) {
    this.module = module;
    this.reserveProvider = reserveProvider;
  }

  public static ReserveStateFactory create(CommunicationSettingsModule module,
      a_2<CommunicationSettingsFragment> reserveProvider) {
    return new ReserveStateFactory(module, reserveProvider);
  }

  public static ConfigStateListener provide(CommunicationSettingsModule module,
      CommunicationSettingsFragment reserve) {
    return i_2.e(module.provideView(reserve));
  }

  @Override
  public ConfigStateListener get() {
    return provide(module, reserveProvider.get());
  }
}
