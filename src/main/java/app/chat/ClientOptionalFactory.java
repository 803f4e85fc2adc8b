package app.chat;

import gh.a_2;
import xg.e_2;
import xg.i_2;

public final class ClientOptionalFactory implements e_2<MessageSource<KeyedItem>> {
  /**
   * This is held directly, not through a provider, so one MessageRelays is shared by every relay
   * made here.
   */
  private final MessageRelays tracerProvider;

  private final a_2<BufferedEventHolder> sessionProvider;

  public ClientOptionalFactory(MessageRelays tracerProvider,
                               a_2<BufferedEventHolder> sessionProvider) {

    this.tracerProvider = tracerProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Here create returns the relay and newInstance returns the factory, the reverse of the Config
   * factories.
   */
  public static MessageSource<KeyedItem> create(MessageRelays tracer,
                                                BufferedEventHolder session) {
    return i_2.e(tracer.messageRelay(session));
  }

  public static ClientOptionalFactory newInstance(MessageRelays tracer,
                                                  a_2<BufferedEventHolder> session) {
    return new ClientOptionalFactory(tracer, session);
  }

  @Override
  public MessageSource<KeyedItem> get() {
    return create(tracerProvider, sessionProvider.get());
  }
}
