package app.chat;

import androidx.lifecycle.m_2;
import gh.a_2;
import kotlinx.coroutines.p0_2;
import xg.e_2;

/**
 * Arguments run dispatcher first, as in SessionFactory. Each get() reads both providers and
 * returns a new CheckInViewModel.
 */
public final class ReceiverScopeFactory implements e_2<CheckInViewModel> {
  private final a_2<p0_2> dispatcherProvider;

  private final a_2<m_2> ownerProvider;

  public ReceiverScopeFactory(a_2<p0_2> dispatcherProvider, a_2<m_2> ownerProvider) {

    this.dispatcherProvider = dispatcherProvider;
    this.ownerProvider = ownerProvider;
  }

  public static ReceiverScopeFactory create(a_2<p0_2> dispatcherProvider, a_2<m_2> ownerProvider) {
    return new ReceiverScopeFactory(dispatcherProvider, ownerProvider);
  }

  /**
   * This builds directly from values the caller already holds, bypassing the providers.
   */
  public static CheckInViewModel newInstance(p0_2 dispatcher, m_2 owner) {
    return new CheckInViewModel(dispatcher, owner);
  }

  @Override
  public CheckInViewModel get() {
    return new CheckInViewModel(dispatcherProvider.get(), ownerProvider.get());
  }
}
