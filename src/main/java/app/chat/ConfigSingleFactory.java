/*
 * Supplies Consumer<ShowMode> sinks for Dagger: each get() takes a ShowModeStore from its provider
 * and passes it, with the stored MessageRelays, to newInstance(), which calls actionSink and
 * rejects a null result.
 */
package app.chat;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigSingleFactory implements Factory<Consumer<ShowMode>> {
  /**
   * A plain MessageRelays, not a Provider, so the one instance given at construction serves every
   * get() call.
   */
  private final MessageRelays tracerProvider;

  private final Provider<ShowModeStore> configProvider;

  public ConfigSingleFactory(MessageRelays tracerProvider,
                             Provider<ShowModeStore> configProvider) {

    this.tracerProvider = tracerProvider;
    this.configProvider = configProvider;
  }

  public static ConfigSingleFactory create(MessageRelays tracer,
                                           Provider<ShowModeStore> config) {
    return new ConfigSingleFactory(tracer, config);
  }

  public static Consumer<ShowMode> newInstance(MessageRelays tracer,
                                               ShowModeStore config) {
    return Preconditions.checkNotNullFromProvides(tracer.actionSink(config));
  }

  @Override
  public Consumer<ShowMode> get() {
    return newInstance(tracerProvider, configProvider.get());
  }
}
