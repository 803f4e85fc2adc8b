/*
 * Supplies an InstructorClassesHost from RelayModule.createHistoryRelay, tied to a CoroutineScope
 * and a Lifecycle. Both are resolved from their providers on each get(), scope first. Nothing is
 * cached, so every call returns whatever the module creates at that moment.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import app.reserve.InstructorClassesHost;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelFactory implements Factory<InstructorClassesHost> {
  private final RelayModule module;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ViewModelFactory(RelayModule module, Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ViewModelFactory create(RelayModule module,
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
    return new ViewModelFactory(module, scopeProvider, lifecycleProvider);
  }

  public static InstructorClassesHost provide(RelayModule module, CoroutineScope scope,
      Lifecycle lifecycle) {
    // The host made here is the type ScheduledClassesFlowFactory hands to
    // provideHistoryObservable; a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createHistoryRelay(scope, lifecycle));
  }

  @Override
  public InstructorClassesHost get() {
    return provide(module, scopeProvider.get(), lifecycleProvider.get());
  }
}
