/*
 * Dagger factory for LoadStateStore: get() resolves a Lifecycle and a CoroutineScope from their
 * providers and builds a new store, so every injection gets its own instance.
 */
package app.chat;

import androidx.lifecycle.Lifecycle;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;

public final class ListenerScopeFactory implements Factory<LoadStateStore> {
  private final Provider<Lifecycle> ownerProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  public ListenerScopeFactory(Provider<Lifecycle> ownerProvider,
                              Provider<CoroutineScope> dispatcherProvider) {

    this.ownerProvider = ownerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ListenerScopeFactory create(Provider<Lifecycle> ownerProvider,
                                            Provider<CoroutineScope> dispatcherProvider) {
    return new ListenerScopeFactory(ownerProvider, dispatcherProvider);
  }

  /**
   * Takes the lifecycle first and the scope second, matching the LoadStateStore constructor; use
   * this when both values are already resolved instead of going through providers.
   */
  public static LoadStateStore newInstance(Lifecycle owner,
                                           CoroutineScope dispatcher) {
    return new LoadStateStore(owner, dispatcher);
  }

  @Override
  public LoadStateStore get() {
    return new LoadStateStore(ownerProvider.get(), dispatcherProvider.get());
  }
}
