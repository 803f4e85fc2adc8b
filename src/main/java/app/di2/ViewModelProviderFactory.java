/*
 * Builds a FlagViewModel by passing a Lifecycle and a CoroutineScope to
 * ScreenModule2.createViewModel. The constructor and create store the two providers, and get()
 * resolves them and calls the static provideViewModel. That method can also be used with values in
 * hand, and it rejects a null view model with NullPointerException. The field dispatcherProvider
 * supplies the CoroutineScope despite its name. The module takes the Lifecycle first and the scope
 * second.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import app.reserve.FlagViewModel;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelProviderFactory implements Factory<FlagViewModel> {
  private final ScreenModule2 module;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  public ViewModelProviderFactory(ScreenModule2 module,
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> dispatcherProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FlagViewModel get() {
    // The Lifecycle value is resolved before the scope. Both are fetched again on every get().
    return provideViewModel(module, lifecycleProvider.get(), dispatcherProvider.get());
  }

  public static ViewModelProviderFactory create(ScreenModule2 module,
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> dispatcherProvider) {
    return new ViewModelProviderFactory(module, lifecycleProvider, dispatcherProvider);
  }

  public static FlagViewModel provideViewModel(ScreenModule2 instance, Lifecycle lifecycle,
      CoroutineScope dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.createViewModel(lifecycle, dispatcher));
  }
}
