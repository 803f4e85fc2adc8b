package app.chat;

import androidx.lifecycle.m_2;
import gh.a_2;
import kotlinx.coroutines.p0_2;
import xg.e_2;

/**
 * Every get() returns a new BufferedEventHolder, which is the session type the Client factories
 * consume. Whether they share one rests on the caller.
 */
public final class SessionFactory implements e_2<BufferedEventHolder> {
  private final a_2<p0_2> dispatcherProvider;

  private final a_2<m_2> ownerProvider;

  public SessionFactory(a_2<p0_2> dispatcherProvider, a_2<m_2> ownerProvider) {

    this.dispatcherProvider = dispatcherProvider;
    this.ownerProvider = ownerProvider;
  }

  public static SessionFactory create(a_2<p0_2> dispatcherProvider, a_2<m_2> ownerProvider) {
    return new SessionFactory(dispatcherProvider, ownerProvider);
  }

  public static BufferedEventHolder newInstance(p0_2 dispatcher, m_2 owner) {
    return new BufferedEventHolder(dispatcher, owner);
  }

  @Override
  public BufferedEventHolder get() {
    return new BufferedEventHolder(dispatcherProvider.get(), ownerProvider.get());
  }
}
