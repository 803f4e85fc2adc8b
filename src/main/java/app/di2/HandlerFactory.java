/*
 * Turns a ConflatedMessageChannel into a MessageSource of MessageEvent values through
 * RelayModule.provideSortInput. get() resolves the channel from handlerProvider each time and
 * passes it on, while the static provideHandler accepts a channel already in hand. A null return
 * from the module raises NullPointerException instead of reaching consumers.
 */
package app.di2;

import app.chat.ConflatedMessageChannel;
import app.chat.MessageEvent;
import app.chat.MessageSource;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<MessageSource<MessageEvent>> {
  private final RelayModule module;

  private final Provider<ConflatedMessageChannel> handlerProvider;

  public HandlerFactory(RelayModule module, Provider<ConflatedMessageChannel> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MessageSource<MessageEvent> get() {
    return provideHandler(module, handlerProvider.get());
  }

  public static HandlerFactory create(RelayModule module,
      Provider<ConflatedMessageChannel> handlerProvider) {
    return new HandlerFactory(module, handlerProvider);
  }

  public static MessageSource<MessageEvent> provideHandler(RelayModule instance,
      ConflatedMessageChannel handler) {
    return Preconditions.checkNotNullFromProvides(instance.provideSortInput(handler));
  }
}
