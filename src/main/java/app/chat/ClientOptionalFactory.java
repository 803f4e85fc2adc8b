/*
 * Supplies MessageSource<KeyedItem> values for Dagger by asking a fixed MessageRelays for the
 * relay bound to a BufferedEventHolder. get() pulls a holder from its provider on each call and
 * passes it, with the stored MessageRelays, to create(), which rejects a null result.
 */
package app.chat;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientOptionalFactory implements Factory<MessageSource<KeyedItem>> {
  /**
   * Held directly rather than through a Provider, so every get() call uses this same MessageRelays
   * instance.
   */
  private final MessageRelays tracerProvider;

  private final Provider<BufferedEventHolder> sessionProvider;

  public ClientOptionalFactory(MessageRelays tracerProvider,
                               Provider<BufferedEventHolder> sessionProvider) {

    this.tracerProvider = tracerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MessageSource<KeyedItem> create(MessageRelays tracer,
                                                BufferedEventHolder session) {
    return Preconditions.checkNotNullFromProvides(tracer.messageRelay(session));
  }

  public static ClientOptionalFactory newInstance(MessageRelays tracer,
                                                  Provider<BufferedEventHolder> session) {
    return new ClientOptionalFactory(tracer, session);
  }

  @Override
  public MessageSource<KeyedItem> get() {
    return create(tracerProvider, sessionProvider.get());
  }
}
