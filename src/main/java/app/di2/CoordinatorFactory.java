/*
 * Provides a Coordinator by passing a ReserveFragment from its provider to
 * ClassHistoryModule.provideClassHistoryStateCallback. It shares that module and input type with
 * ClassHistoryFragmentFactory, and get() routes through the static provideCoordinator.
 */
package app.di2;

import app.reserve.Coordinator;
import app.reserve.ReserveFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoordinatorFactory implements Factory<Coordinator> {
  private final ClassHistoryModule module;

  private final Provider<ReserveFragment> inputProvider;

  public CoordinatorFactory(ClassHistoryModule module, Provider<ReserveFragment> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static Coordinator provideCoordinator(ClassHistoryModule instance, ReserveFragment input) {
    // NullPointerException is thrown here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideClassHistoryStateCallback(input));
  }

  public static CoordinatorFactory create(ClassHistoryModule module,
      Provider<ReserveFragment> inputProvider) {
    return new CoordinatorFactory(module, inputProvider);
  }

  @Override
  public Coordinator get() {
    // The ReserveFragment is looked up on each call rather than held by the factory.
    return provideCoordinator(module, inputProvider.get());
  }
}
