/*
 * Supplies MessageSource<ShowMode> relays for Dagger from a fixed MessageRelays and a
 * ShowModeStore fetched on each get(). Here create() builds the factory itself, while
 * newInstance() calls actionRelay and throws if it yields null.
 */
package app.chat;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigOptionalFactory implements Factory<MessageSource<ShowMode>> {
  private final MessageRelays tracerProvider;

  private final Provider<ShowModeStore> configProvider;

  public ConfigOptionalFactory(MessageRelays tracerProvider,
                               Provider<ShowModeStore> configProvider) {

    this.tracerProvider = tracerProvider;
    this.configProvider = configProvider;
  }

  public static ConfigOptionalFactory create(
      MessageRelays tracer,
      Provider<ShowModeStore> config) {

    return new ConfigOptionalFactory(tracer, config);
  }

  public static MessageSource<ShowMode> newInstance(MessageRelays tracer,
                                                    ShowModeStore config) {
    // checkNotNullFromProvides throws NullPointerException when actionRelay returns null, so
    // callers never receive a null source.
    return Preconditions.checkNotNullFromProvides(tracer.actionRelay(config));
  }

  @Override
  public MessageSource<ShowMode> get() {
    return newInstance(tracerProvider, configProvider.get());
  }
}
