/*
 * Supplies Consumer<KeyedItem> sinks for Dagger: get() fetches a BufferedEventHolder from its
 * provider and hands it, with the stored MessageRelays, to create(), which asks for messageSink
 * and throws if it returns null.
 */
package app.chat;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientSingleFactory implements Factory<Consumer<KeyedItem>> {
  private final MessageRelays tracerProvider;

  private final Provider<BufferedEventHolder> sessionProvider;

  public ClientSingleFactory(MessageRelays tracerProvider,
                             Provider<BufferedEventHolder> sessionProvider) {

    this.tracerProvider = tracerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static Consumer<KeyedItem> create(MessageRelays tracer, BufferedEventHolder session) {
    return Preconditions.checkNotNullFromProvides(tracer.messageSink(session));
  }

  public static ClientSingleFactory newInstance(MessageRelays tracer,
                                                Provider<BufferedEventHolder> session) {
    return new ClientSingleFactory(tracer, session);
  }

  @Override
  public Consumer<KeyedItem> get() {
    // The holder is fetched per call, so each sink is built from whatever the provider yields at
    // that moment.
    return create(tracerProvider, sessionProvider.get());
  }
}
