package app.di2;

import androidx.lifecycle.m_2;
import app.reserve.FlagViewModel;
import gh.Provider;
import kotlinx.coroutines.CoroutineScope;
import xg.Factory;
import xg.Preconditions;

/**
 * Supplies a FlagViewModel from ScreenModule2.createViewModel. Despite its name,
 * dispatcherProvider yields a CoroutineScope, not a dispatcher.
 */
public final class ViewModelProviderFactory implements Factory<FlagViewModel> {
  private final ScreenModule2 module;

  private final Provider<m_2> lifecycleProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  public ViewModelProviderFactory(ScreenModule2 module,
      Provider<m_2> lifecycleProvider, Provider<CoroutineScope> dispatcherProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FlagViewModel get() {
    // The m_2 value is resolved before the scope. Both are fetched again on every get().
    return provideViewModel(module, lifecycleProvider.get(), dispatcherProvider.get());
  }

  public static ViewModelProviderFactory create(ScreenModule2 module,
      Provider<m_2> lifecycleProvider, Provider<CoroutineScope> dispatcherProvider) {
    return new ViewModelProviderFactory(module, lifecycleProvider, dispatcherProvider);
  }

  public static FlagViewModel provideViewModel(ScreenModule2 instance, m_2 lifecycle,
      CoroutineScope dispatcher) {
    return Preconditions.e(instance.createViewModel(lifecycle, dispatcher));
  }
}
