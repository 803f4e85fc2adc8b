/*
 * Dagger factory for BufferedEventHolder, the holder that ClientOptionalFactory and
 * ClientSingleFactory pass to MessageRelays. Each get() builds a new holder from a CoroutineScope
 * and a Lifecycle fetched from their providers.
 */
package app.chat;

import androidx.lifecycle.Lifecycle;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;

public final class SessionFactory implements Factory<BufferedEventHolder> {
  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<Lifecycle> ownerProvider;

  public SessionFactory(Provider<CoroutineScope> dispatcherProvider, Provider<Lifecycle> ownerProvider) {

    this.dispatcherProvider = dispatcherProvider;
    this.ownerProvider = ownerProvider;
  }

  public static SessionFactory create(Provider<CoroutineScope> dispatcherProvider, Provider<Lifecycle> ownerProvider) {
    return new SessionFactory(dispatcherProvider, ownerProvider);
  }

  public static BufferedEventHolder newInstance(CoroutineScope dispatcher, Lifecycle owner) {
    return new BufferedEventHolder(dispatcher, owner);
  }

  @Override
  public BufferedEventHolder get() {
    // Nothing is cached here, so two calls return two distinct holders.
    return new BufferedEventHolder(dispatcherProvider.get(), ownerProvider.get());
  }
}
