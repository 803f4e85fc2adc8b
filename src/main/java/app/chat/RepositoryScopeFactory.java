package app.chat;

import androidx.lifecycle.m_2;
import gh.a_2;
import kotlinx.coroutines.p0_2;
import xg.e_2;

/**
 * This returns a new ShowModeStore per get(), the store type the Config factories consume. Sharing
 * one store across them rests on the caller.
 */
public final class RepositoryScopeFactory implements e_2<ShowModeStore> {
  private final a_2<p0_2> dispatcherProvider;

  private final a_2<m_2> ownerProvider;

  public RepositoryScopeFactory(a_2<p0_2> dispatcherProvider, a_2<m_2> ownerProvider) {

    this.dispatcherProvider = dispatcherProvider;
    this.ownerProvider = ownerProvider;
  }

  public static RepositoryScopeFactory create(a_2<p0_2> dispatcherProvider, a_2<m_2> ownerProvider) {
    return new RepositoryScopeFactory(dispatcherProvider, ownerProvider);
  }

  public static ShowModeStore newInstance(p0_2 dispatcher, m_2 owner) {
    return new ShowModeStore(dispatcher, owner);
  }

  @Override
  public ShowModeStore get() {
    return new ShowModeStore(dispatcherProvider.get(), ownerProvider.get());
  }
}
