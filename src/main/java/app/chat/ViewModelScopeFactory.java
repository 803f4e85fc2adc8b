/*
 * Dagger factory for VisibilityViewModel: get() resolves a Lifecycle and a CoroutineScope from
 * their providers and constructs a new view model, so no instance is reused across calls. create()
 * only stores the two providers, and newInstance() is the direct path when both values are at
 * hand.
 */
package app.chat;

import androidx.lifecycle.Lifecycle;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;

public final class ViewModelScopeFactory implements Factory<VisibilityViewModel> {
  private final Provider<Lifecycle> ownerProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  public ViewModelScopeFactory(Provider<Lifecycle> ownerProvider,
                               Provider<CoroutineScope> dispatcherProvider) {

    this.ownerProvider = ownerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ViewModelScopeFactory create(Provider<Lifecycle> ownerProvider,
                                             Provider<CoroutineScope> dispatcherProvider) {
    return new ViewModelScopeFactory(ownerProvider, dispatcherProvider);
  }

  public static VisibilityViewModel newInstance(Lifecycle owner,
                                                CoroutineScope dispatcher) {
    // The Lifecycle goes first here, unlike the scope-first factories in this package.
    return new VisibilityViewModel(owner, dispatcher);
  }

  @Override
  public VisibilityViewModel get() {
    return new VisibilityViewModel(ownerProvider.get(), dispatcherProvider.get());
  }
}
