package app.chat;

import androidx.lifecycle.m_2;
import gh.a_2;
import kotlinx.coroutines.p0_2;
import xg.e_2;

/**
 * Each get() reads the dispatcher provider, then the owner provider, and returns a new
 * GooglePayEventRelay. No instance is reused.
 */
public final class ObserverScopeFactory implements e_2<GooglePayEventRelay> {
  private final a_2<p0_2> dispatcherProvider;

  private final a_2<m_2> ownerProvider;

  public ObserverScopeFactory(a_2<p0_2> dispatcherProvider, a_2<m_2> ownerProvider) {

    this.dispatcherProvider = dispatcherProvider;
    this.ownerProvider = ownerProvider;
  }

  public static ObserverScopeFactory create(a_2<p0_2> dispatcherProvider, a_2<m_2> ownerProvider) {
    return new ObserverScopeFactory(dispatcherProvider, ownerProvider);
  }

  /**
   * This is a direct construction path that skips the providers.
   */
  public static GooglePayEventRelay newInstance(p0_2 dispatcher, m_2 owner) {
    return new GooglePayEventRelay(dispatcher, owner);
  }

  @Override
  public GooglePayEventRelay get() {
    return new GooglePayEventRelay(dispatcherProvider.get(), ownerProvider.get());
  }
}
