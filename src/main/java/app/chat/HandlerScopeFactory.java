/*
 * Dagger factory that constructs a new ConflatedMessageChannel from a CoroutineScope and a
 * Lifecycle, resolving both from providers on each get(). create() wraps the providers, and
 * newInstance() takes resolved values.
 */
package app.chat;

import androidx.lifecycle.Lifecycle;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;

public final class HandlerScopeFactory implements Factory<ConflatedMessageChannel> {
  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<Lifecycle> ownerProvider;

  public HandlerScopeFactory(Provider<CoroutineScope> dispatcherProvider, Provider<Lifecycle> ownerProvider) {

    this.dispatcherProvider = dispatcherProvider;
    this.ownerProvider = ownerProvider;
  }

  public static HandlerScopeFactory create(Provider<CoroutineScope> dispatcherProvider, Provider<Lifecycle> ownerProvider) {
    return new HandlerScopeFactory(dispatcherProvider, ownerProvider);
  }

  /**
   * Arguments go scope first, then lifecycle, the reverse of ControllerScopeFactory, so callers
   * must keep this order.
   */
  public static ConflatedMessageChannel newInstance(CoroutineScope dispatcher, Lifecycle owner) {
    return new ConflatedMessageChannel(dispatcher, owner);
  }

  @Override
  public ConflatedMessageChannel get() {
    return new ConflatedMessageChannel(dispatcherProvider.get(), ownerProvider.get());
  }
}
