/*
 * Dagger factory that builds a new GooglePayEventRelay on every get() from a CoroutineScope and a
 * Lifecycle fetched from their providers; create() stores the providers, and newInstance() builds
 * from resolved values.
 */
package app.chat;

import androidx.lifecycle.Lifecycle;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;

public final class ObserverScopeFactory implements Factory<GooglePayEventRelay> {
  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<Lifecycle> ownerProvider;

  public ObserverScopeFactory(Provider<CoroutineScope> dispatcherProvider, Provider<Lifecycle> ownerProvider) {

    this.dispatcherProvider = dispatcherProvider;
    this.ownerProvider = ownerProvider;
  }

  public static ObserverScopeFactory create(Provider<CoroutineScope> dispatcherProvider, Provider<Lifecycle> ownerProvider) {
    return new ObserverScopeFactory(dispatcherProvider, ownerProvider);
  }

  public static GooglePayEventRelay newInstance(CoroutineScope dispatcher, Lifecycle owner) {
    return new GooglePayEventRelay(dispatcher, owner);
  }

  @Override
  public GooglePayEventRelay get() {
    // The scope provider is called before the lifecycle provider, since Java evaluates arguments
    // left to right.
    return new GooglePayEventRelay(dispatcherProvider.get(), ownerProvider.get());
  }
}
