package app.chat;

import androidx.lifecycle.m_2;
import gh.a_2;
import kotlinx.coroutines.p0_2;
import xg.e_2;

/**
 * Owner comes first, as in ViewModelScopeFactory and ControllerScopeFactory. The dispatcher-first
 * factories take the same two types reversed.
 */
public final class ListenerScopeFactory implements e_2<LoadStateStore> {
  private final a_2<m_2> ownerProvider;

  private final a_2<p0_2> dispatcherProvider;

  public ListenerScopeFactory(a_2<m_2> ownerProvider,
                              a_2<p0_2> dispatcherProvider) {

    this.ownerProvider = ownerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ListenerScopeFactory create(a_2<m_2> ownerProvider,
                                            a_2<p0_2> dispatcherProvider) {
    return new ListenerScopeFactory(ownerProvider, dispatcherProvider);
  }

  public static LoadStateStore newInstance(m_2 owner,
                                           p0_2 dispatcher) {
    return new LoadStateStore(owner, dispatcher);
  }

  /**
   * A new LoadStateStore is built on every call, reading the owner provider first.
   */
  @Override
  public LoadStateStore get() {
    return new LoadStateStore(ownerProvider.get(), dispatcherProvider.get());
  }
}
