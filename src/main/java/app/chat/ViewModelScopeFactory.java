package app.chat;

import androidx.lifecycle.m_2;
import gh.a_2;
import kotlinx.coroutines.p0_2;
import xg.e_2;

/**
 * Every get() builds a new VisibilityViewModel from fresh provider values. Nothing is cached here,
 * so any sharing depends on whoever holds this factory.
 */
public final class ViewModelScopeFactory implements e_2<VisibilityViewModel> {
  private final a_2<m_2> ownerProvider;

  private final a_2<p0_2> dispatcherProvider;

  public ViewModelScopeFactory(a_2<m_2> ownerProvider,
                               a_2<p0_2> dispatcherProvider) {

    this.ownerProvider = ownerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ViewModelScopeFactory create(a_2<m_2> ownerProvider,
                                             a_2<p0_2> dispatcherProvider) {
    return new ViewModelScopeFactory(ownerProvider, dispatcherProvider);
  }

  public static VisibilityViewModel newInstance(m_2 owner,
                                                p0_2 dispatcher) {
    return new VisibilityViewModel(owner, dispatcher);
  }

  @Override
  public VisibilityViewModel get() {
    // Java evaluates arguments left to right, so the owner provider is read before the dispatcher
    // provider.
    return new VisibilityViewModel(ownerProvider.get(), dispatcherProvider.get());
  }
}
