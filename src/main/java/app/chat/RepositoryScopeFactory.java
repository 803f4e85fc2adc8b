/*
 * Dagger factory for ShowModeStore, the store that ConfigOptionalFactory and ConfigSingleFactory
 * hand to MessageRelays. Each get() resolves a CoroutineScope and a Lifecycle and builds a new
 * store from them.
 */
package app.chat;

import androidx.lifecycle.Lifecycle;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;

public final class RepositoryScopeFactory implements Factory<ShowModeStore> {
  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<Lifecycle> ownerProvider;

  public RepositoryScopeFactory(Provider<CoroutineScope> dispatcherProvider, Provider<Lifecycle> ownerProvider) {

    this.dispatcherProvider = dispatcherProvider;
    this.ownerProvider = ownerProvider;
  }

  public static RepositoryScopeFactory create(Provider<CoroutineScope> dispatcherProvider, Provider<Lifecycle> ownerProvider) {
    return new RepositoryScopeFactory(dispatcherProvider, ownerProvider);
  }

  /**
   * Scope first, lifecycle second; create() differs in taking the two providers and returning a
   * factory.
   */
  public static ShowModeStore newInstance(CoroutineScope dispatcher, Lifecycle owner) {
    return new ShowModeStore(dispatcher, owner);
  }

  @Override
  public ShowModeStore get() {
    return new ShowModeStore(dispatcherProvider.get(), ownerProvider.get());
  }
}
