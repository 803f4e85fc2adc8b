/*
 * Dagger factory that builds a ConflatedEventHolder from a Lifecycle and a CoroutineScope. get()
 * resolves both from their providers on every call and creates a new holder, so no instance is
 * shared between calls; create() only wraps the two providers, and newInstance() builds directly
 * from resolved values.
 */
package app.chat;

import androidx.lifecycle.Lifecycle;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;

public final class ControllerScopeFactory implements Factory<ConflatedEventHolder> {
  private final Provider<Lifecycle> ownerProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  public ControllerScopeFactory(Provider<Lifecycle> ownerProvider,
                                Provider<CoroutineScope> dispatcherProvider) {

    this.ownerProvider = ownerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ControllerScopeFactory create(Provider<Lifecycle> ownerProvider,
                                              Provider<CoroutineScope> dispatcherProvider) {
    return new ControllerScopeFactory(ownerProvider, dispatcherProvider);
  }

  /**
   * The Lifecycle comes first here, matching the constructor's argument order.
   */
  public static ConflatedEventHolder newInstance(Lifecycle owner, CoroutineScope dispatcher) {
    return new ConflatedEventHolder(owner, dispatcher);
  }

  @Override
  public ConflatedEventHolder get() {
    return new ConflatedEventHolder(ownerProvider.get(), dispatcherProvider.get());
  }
}
