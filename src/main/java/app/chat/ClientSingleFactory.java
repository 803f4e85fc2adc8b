package app.chat;

import gh.a_2;
import xg.e_2;
import xg.i_2;

public final class ClientSingleFactory implements e_2<Consumer<KeyedItem>> {
  private final MessageRelays tracerProvider;

  private final a_2<BufferedEventHolder> sessionProvider;

  public ClientSingleFactory(MessageRelays tracerProvider,
                             a_2<BufferedEventHolder> sessionProvider) {

    this.tracerProvider = tracerProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * As in ClientOptionalFactory, create builds the product and newInstance builds the factory.
   */
  public static Consumer<KeyedItem> create(MessageRelays tracer, BufferedEventHolder session) {
    return i_2.e(tracer.messageSink(session));
  }

  public static ClientSingleFactory newInstance(MessageRelays tracer,
                                                a_2<BufferedEventHolder> session) {
    return new ClientSingleFactory(tracer, session);
  }

  @Override
  public Consumer<KeyedItem> get() {
    // The session is fetched again on every call, while the same tracer instance is reused.
    return create(tracerProvider, sessionProvider.get());
  }
}
