package app.chat;

import androidx.lifecycle.m_2;
import gh.a_2;
import kotlinx.coroutines.p0_2;
import xg.e_2;

/**
 * Parameters run dispatcher first, then owner, unlike ViewModelScopeFactory. Swapped arguments
 * fail to compile because the two types differ.
 */
public final class HandlerScopeFactory implements e_2<ConflatedMessageChannel> {
  private final a_2<p0_2> dispatcherProvider;

  private final a_2<m_2> ownerProvider;

  public HandlerScopeFactory(a_2<p0_2> dispatcherProvider, a_2<m_2> ownerProvider) {

    this.dispatcherProvider = dispatcherProvider;
    this.ownerProvider = ownerProvider;
  }

  public static HandlerScopeFactory create(a_2<p0_2> dispatcherProvider, a_2<m_2> ownerProvider) {
    return new HandlerScopeFactory(dispatcherProvider, ownerProvider);
  }

  public static ConflatedMessageChannel newInstance(p0_2 dispatcher, m_2 owner) {
    return new ConflatedMessageChannel(dispatcher, owner);
  }

  @Override
  public ConflatedMessageChannel get() {
    return new ConflatedMessageChannel(dispatcherProvider.get(), ownerProvider.get());
  }
}
