/*
 * Supplies a CheckoutRepository from RelayModule.createCheckoutRelay, given a CoroutineScope and a
 * Lifecycle.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import app.ui.components.CheckoutRepository;

/**
 * CheckoutRepository is also the input ProvideDetailsFactory takes to build its
 * Consumer<CheckoutViewModel>.
 */
public final class ProvideViewModelFactory implements Factory<CheckoutRepository> {
  private final RelayModule module;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ProvideViewModelFactory(
      RelayModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public CheckoutRepository get() {
    // The order differs from ProvideViewModelBFactory: here the scope is resolved and passed first
    // and the Lifecycle second.
    return provideViewModel(module, coroutineScopeProvider.get(), lifecycleProvider.get());
  }

  public static ProvideViewModelFactory create(
      RelayModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new ProvideViewModelFactory(module, coroutineScopeProvider, lifecycleProvider);
  }

  public static CheckoutRepository provideViewModel(
      RelayModule instance, CoroutineScope coroutineScope, Lifecycle lifecycle) {
    // Rejects a null repository with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createCheckoutRelay(coroutineScope, lifecycle));
  }
}
