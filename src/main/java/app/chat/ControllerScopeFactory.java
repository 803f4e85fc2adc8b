package app.chat;

import androidx.lifecycle.m_2;
import gh.a_2;
import kotlinx.coroutines.p0_2;
import xg.e_2;

/**
 * Each get() returns a new ConflatedEventHolder built from fresh provider values, and no instance
 * is kept.
 */
public final class ControllerScopeFactory implements e_2<ConflatedEventHolder> {
  private final a_2<m_2> ownerProvider;

  private final a_2<p0_2> dispatcherProvider;

  public ControllerScopeFactory(a_2<m_2> ownerProvider,
                                a_2<p0_2> dispatcherProvider) {

    this.ownerProvider = ownerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ControllerScopeFactory create(a_2<m_2> ownerProvider,
                                              a_2<p0_2> dispatcherProvider) {
    return new ControllerScopeFactory(ownerProvider, dispatcherProvider);
  }

  /**
   * Owner comes first. The dispatcher-first factories in this package take the same two types in
   * reverse order.
   */
  public static ConflatedEventHolder newInstance(m_2 owner, p0_2 dispatcher) {
    return new ConflatedEventHolder(owner, dispatcher);
  }

  @Override
  public ConflatedEventHolder get() {
    return new ConflatedEventHolder(ownerProvider.get(), dispatcherProvider.get());
  }
}
