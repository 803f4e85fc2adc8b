package app.chat;

import gh.a_2;
import xg.e_2;
import xg.i_2;

public final class ConfigOptionalFactory implements e_2<MessageSource<ShowMode>> {
  private final MessageRelays tracerProvider;

  private final a_2<ShowModeStore> configProvider;

  public ConfigOptionalFactory(MessageRelays tracerProvider,
                               a_2<ShowModeStore> configProvider) {

    this.tracerProvider = tracerProvider;
    this.configProvider = configProvider;
  }

  public static ConfigOptionalFactory create(
      MessageRelays tracer,
      a_2<ShowModeStore> config) {

    return new ConfigOptionalFactory(tracer, config);
  }

  /**
   * This wraps the action relay of the given store. Here create, not this method, returns the
   * factory.
   */
  public static MessageSource<ShowMode> newInstance(MessageRelays tracer,
                                                    ShowModeStore config) {
    return i_2.e(tracer.actionRelay(config));
  }

  @Override
  public MessageSource<ShowMode> get() {
    // The store comes from configProvider on each call, and only tracerProvider stays fixed.
    return newInstance(tracerProvider, configProvider.get());
  }
}
