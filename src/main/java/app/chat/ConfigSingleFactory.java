package app.chat;

import gh.a_2;
import xg.e_2;
import xg.i_2;

public final class ConfigSingleFactory implements e_2<Consumer<ShowMode>> {
  private final MessageRelays tracerProvider;

  private final a_2<ShowModeStore> configProvider;

  public ConfigSingleFactory(MessageRelays tracerProvider,
                             a_2<ShowModeStore> configProvider) {

    this.tracerProvider = tracerProvider;
    this.configProvider = configProvider;
  }

  public static ConfigSingleFactory create(MessageRelays tracer,
                                           a_2<ShowModeStore> config) {
    return new ConfigSingleFactory(tracer, config);
  }

  public static Consumer<ShowMode> newInstance(MessageRelays tracer,
                                               ShowModeStore config) {
    // This has the same shape as ConfigOptionalFactory but goes through actionSink, so it yields a
    // Consumer instead of a MessageSource.
    return i_2.e(tracer.actionSink(config));
  }

  @Override
  public Consumer<ShowMode> get() {
    // The store is fetched per call, and the tracer is shared.
    return newInstance(tracerProvider, configProvider.get());
  }
}
