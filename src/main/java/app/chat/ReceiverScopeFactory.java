/*
 * Dagger factory for CheckInViewModel, built from a CoroutineScope and a Lifecycle. get() resolves
 * both through their providers and creates a fresh view model each time, while newInstance()
 * accepts values that are already resolved.
 */
package app.chat;

import androidx.lifecycle.Lifecycle;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;

/**
 * Nothing is cached, so how long a returned view model is reused depends on how this factory is
 * wired in.
 */
public final class ReceiverScopeFactory implements Factory<CheckInViewModel> {
  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<Lifecycle> ownerProvider;

  public ReceiverScopeFactory(Provider<CoroutineScope> dispatcherProvider, Provider<Lifecycle> ownerProvider) {

    this.dispatcherProvider = dispatcherProvider;
    this.ownerProvider = ownerProvider;
  }

  public static ReceiverScopeFactory create(Provider<CoroutineScope> dispatcherProvider, Provider<Lifecycle> ownerProvider) {
    return new ReceiverScopeFactory(dispatcherProvider, ownerProvider);
  }

  public static CheckInViewModel newInstance(CoroutineScope dispatcher, Lifecycle owner) {
    return new CheckInViewModel(dispatcher, owner);
  }

  @Override
  public CheckInViewModel get() {
    return new CheckInViewModel(dispatcherProvider.get(), ownerProvider.get());
  }
}
